/*
 * Loads the history list through GetHistoryUseCase and publishes its state as LiveData that the
 * fragment observes: showProgress while a request runs, historyList for results and errorState for
 * a message to show. Failures are sorted by type into a localized message. An HTTP error whose
 * body carries exactly one detail code starts a second request through GetMessageByCodeUseCase,
 * and the app's language setting then chooses its Arabic or English text. Each subscription is
 * passed to addDisposable from BaseViewModel.
 */
package com.brimebex.logis.ui.dashboard.history

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.History
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetHistoryUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel

import javax.inject.Inject

import retrofit2.HttpException

class HistoryViewModel @Inject constructor(private val context: Context,
                                           private val getHistoryUseCase: GetHistoryUseCase,
                                           private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {

    private val TAG: String = HistoryViewModel::class.java.name

    /**
     * These values are assigned directly with .value, which LiveData only allows on the main
     * thread, so the Rx callbacks that set them must run there.
     */
    var showProgress: MutableLiveData<Boolean> = MutableLiveData()
    var historyList: MutableLiveData<List<History>> = MutableLiveData()
    var errorState: SingleLiveEvent<Throwable> = SingleLiveEvent()

    fun getHistory() {

        // Progress turns on at subscription and turns off in both the result callback and the
        // error callback.
        addDisposable(
                getHistoryUseCase.getHistory()
                        .withDefaultSchedulers()
                        .doOnSubscribe {

                            Log.i(TAG, "getHistory onSubscribe")
                            showProgress.value = true
                        }
                        .subscribe({

                            Log.i(TAG, "getHistory onNext $it")
                            // An empty result only hides the progress bar; historyList keeps its
                            // previous value, so its observer is not called and the list gets
                            // nothing new.
                            if (it.isEmpty()) {
                                showProgress.value = false
                            } else {
                                showProgress.value = false
                                historyList.value = it
                            }

                        }, {
                            Log.i(TAG, "getHistory onError :" + it.message)
                            showProgress.value = false
                            displayError(it)

                        }
                        ))
    }

    /**
     * Example: a NoNetworkException yields the no_internet_connection string, and an
     * IllegalStateException yields something_went_wrong. Either way the text travels as the new
     * Throwable's message for the fragment's Toast.
     */
    fun displayError(error: Throwable) {

        // No-network and unreachable-server errors map to the same localized message. HTTP errors
        // go through the body lookup, and anything else gets the generic message.
        when (error) {
            is NoNetworkException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is ServerUnreachableException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is HttpException -> {
                displayCallFailedError(error)
            }
            else -> {
                displayGenericError(error)
            }
        }
    }

    fun  displayGenericError(error: Throwable) {
        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }

    fun  displayCallFailedError(error: Throwable) {
        // The cast holds only because displayError routes HttpException here; a call with any
        // other Throwable throws ClassCastException.
        val response = (error as HttpException).response()

        // An OkHttp response body can be read only once, so its text is captured as a string
        // before parsing; it is null when there is no response or no error body.
        val errorBodyString=response?.errorBody()?.string()
        // Gson returns null for a missing or empty body; a body that is not JSON (an HTML error
        // page) also gives null here.
        val errorResponse: ErrorResponse? = try {
            Gson().fromJson(errorBodyString, ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }

        // Only a single error detail is resolved to a localized message; any other body gets the
        // generic message.
        if(errorResponse?.detail != null && errorResponse.detail.size == 1)
        {
            // Example: a body whose detail list has one entry looks up that entry's code; a detail
            // list with two entries, or a null one, falls through to the generic message.
            getMessageByCode(code = errorResponse.detail?.get(0)?.code!!)
        } else {
            displayGenericError(error)
        }

    }


    /**
     * Runs as a second request after the HTTP failure, so progress is shown again until the lookup
     * finishes.
     */
    private fun getMessageByCode(code: String) {

        addDisposable(
                getMessageByCodeUseCase.getMessage(code)
                        .withDefaultSchedulers()
                        .doOnSubscribe {
                            showProgress.value = true
                        }
                        .subscribe({

                            showProgress.value = false

                            // Throws if the application instance is not set; any language other
                            // than the Arabic literal gets the English text.
                            val languages = (LogisApp.instance?: throw NullPointerException()).languages
                            if (languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {

                                errorState.value = Throwable(it.valueAr)
                            } else {
                                errorState.value = Throwable(it.valueEn)
                            }

                        }, {
                            // A failed lookup clears progress and falls back to the generic message.
                            showProgress.value = false
                            displayGenericError(it)
                        }
                        ))
    }
}
