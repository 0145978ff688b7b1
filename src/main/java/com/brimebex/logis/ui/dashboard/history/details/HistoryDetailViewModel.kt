/*
 * Loads the download requirements for an order and exposes them, a loading flag and error events
 * as LiveData. getDownloadRequirement sets the loading flag when the use case is subscribed and
 * clears it when the call ends. On failure, displayError maps network exceptions to a no-internet
 * message, HTTP errors to displayCallFailedError, and anything else to a generic message. An HTTP
 * error body with exactly one detail code starts a second call that fetches the message text in
 * Arabic or English, chosen by the app language. Both subscriptions are handed to addDisposable.
 */
package com.brimebex.logis.ui.dashboard.history.details

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.DownloadRequirement
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class HistoryDetailViewModel @Inject constructor(
    private val context: Context,
    private val getDownloadRequirementUseCase: GetDownloadRequirementUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {
    private val TAG = HistoryDetailViewModel::class.java.name
    /**
     * Set to true on subscribe and back to false on success or error, in both the requirement call
     * and the message lookup.
     */
    var showProgress = MutableLiveData<Boolean>()
    var downloadRequirementList = MutableLiveData<List<DownloadRequirement>>()
    /**
     * Each error reaches observers as a Throwable whose message is the text to show.
     */
    var errorState = SingleLiveEvent<Throwable>()

    fun getDownloadRequirement(orderId: Int) {
        addDisposable(
            getDownloadRequirementUseCase.getDownloadRequirement(orderId)
                .withDefaultSchedulers()
                .doOnSubscribe {
                    Log.i(TAG, "getDownloadRequirement onSubscribe")
                    showProgress.value = true
                }
                .subscribe({
                    Log.i(TAG, "getDownloadRequirement onNext $it")
                    showProgress.value = false
                    // Each emission replaces the whole list that observers see.
                    downloadRequirementList.value = it
                }, {
                    Log.i(TAG, "getDownloadRequirement onError :" + it.message)
                    showProgress.value = false
                    displayError(it)
                })
        )
    }

    /**
     * Both network failures show the same no-internet text. HTTP errors go through a server
     * message-code lookup. Any other error gets the generic message.
     */
    fun displayError(typeOfError: Throwable) {
        when (typeOfError) {
            is NoNetworkException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is ServerUnreachableException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is HttpException -> {
                displayCallFailedError(typeOfError)
            }
            else -> {
                displayGenericError(typeOfError)
            }
        }
    }

    fun displayGenericError(typeOfError: Throwable) {
        // The original error is only logged at debug level, and the user sees the fixed string.
        Timber.tag(TAG).d(typeOfError.toString())
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }

    fun displayCallFailedError(typeOfError: Throwable) {
        val httpException = typeOfError as HttpException
        // Null when the response or its error body is missing. The body is read into a string
        // here.
        val body = httpException.response()?.errorBody()?.string()
        // Gson returns null for a missing or empty body; a body that is not JSON gives null too.
        val error: ErrorResponse? = try {
            Gson().fromJson(body, ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // A message is fetched only when the body has exactly one detail. Zero details, several
        // details, or an unparsable body get the generic message.
        if (error != null && error.detail != null && error.detail.size == 1) {
            // The single detail element is asserted non-null, and only its code is passed on.
            val errorResponseDetail = error.detail[0]!!
            getMessageByCode(errorResponseDetail.code)
        } else {
            displayGenericError(typeOfError)
        }
    }

    private fun getMessageByCode(messageCode: String) {
        addDisposable(
            getMessageByCodeUseCase.getMessage(messageCode)
                .withDefaultSchedulers()
                .doOnSubscribe {
                    // The flag turns on again during the lookup, after the first request cleared
                    // it on error.
                    showProgress.value = true
                }
                .subscribe({
                    showProgress.value = false
                    // Only an exact match with the Arabic constant picks valueAr. Any other
                    // language setting gets valueEn.
                    if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                        errorState.value = Throwable(it.valueAr)
                    } else {
                        errorState.value = Throwable(it.valueEn)
                    }
                }, {
                    // If the lookup itself fails, the spinner is cleared and the generic message
                    // is shown.
                    showProgress.value = false
                    displayGenericError(it)
                })
        )
    }
}
