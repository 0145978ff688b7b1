/*
 * Sends the driver's location and status to the server through a use case and reports the outcome
 * through three observable fields: a progress flag, a success flag and a one-shot error event.
 * Failures go through displayError, which turns network, HTTP and other errors into text for the
 * user. An HTTP error body with exactly one detail starts a second asynchronous lookup that turns
 * its code into a message in the app's language.
 */
package com.brimebex.logis.ui.dashboard.order

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.responses.driverstatus.DriverStatusResponse
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel

import io.reactivex.functions.Consumer

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

class OrderViewModel @Inject constructor(private val context: Context,
    private val putDriverStatusUseCase: PutDriverStatusUseCase,
                                         private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) :
    BaseViewModel() {
    /**
     * Only ever set to true, once for each successful status update; nothing here resets it to
     * false.
     */
    var successDriverStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * One-shot event whose Throwable carries only the text to display; the original exception is
     * not passed on.
     */
    var errorState: SingleLiveEvent<Throwable> = SingleLiveEvent()
    /**
     * Set to true when each request is subscribed and back to false in every success and error
     * callback of both requests.
     */
    var showProgress: MutableLiveData<Boolean> = MutableLiveData()

    fun putDriverStatus(latitude: String, longitude: String, statusId: Int) {
        Log.i("mystatus", "latitude $latitude longitude $longitude statusId $statusId")
        // LiveData.setValue must run on the main thread, so these callbacks rely on
        // withDefaultSchedulers delivering results there.
        addDisposable(
            putDriverStatusUseCase.putDriver(
                DriverStatusRequest(
                    latitude = latitude,
                    longitude = longitude,
                    statusId = statusId
                )
            )
                .withDefaultSchedulers()
                .doOnSubscribe { showProgress.setValue(true) }
                .subscribe(
                    Consumer { saveStatusResponse: DriverStatusResponse? ->
                        showProgress.setValue(false)
                        // The response body is ignored; success is reported only as a flag.
                        successDriverStatus.setValue(true)
                    },
                    Consumer { throwable: Throwable ->
                        showProgress.setValue(false)
                        this.displayError(throwable)
                    }
                )
        )
    }

    /**
     * No-network and server-unreachable errors both show the same no-internet text. HTTP errors
     * get a server-specific message. Anything else is logged and shown with a generic text.
     */
    @Throws(IOException::class)
    fun displayError(error: Throwable) {
        if (error is NoNetworkException) {
            errorState.setValue(Throwable(context.getString(R.string.no_internet_connection)))
        } else if (error is ServerUnreachableException) {
            errorState.setValue(Throwable(context.getString(R.string.no_internet_connection)))
        } else if (error is HttpException) {
            displayCallFailedError(error)
        } else {
            displayGenericError(error)
        }
    }

    fun displayGenericError(error: Throwable) {
        // The log tag and message are fixed for every caller; only the attached throwable differs.
        Log.i("DEBUG", "Error in say hello", error)
        errorState.setValue(Throwable(context.getString(R.string.something_went_wrong)))
    }

    /**
     * The string() call on the error body can throw IOException, which the JsonParseException
     * catch below does not handle.
     */
    @Throws(IOException::class)
    fun displayCallFailedError(error: Throwable) {
        // The cast requires an HttpException, which displayError guarantees; errorBody() may be
        // null, and that leads to the generic text.
        val respBody = (error as HttpException).response()?.errorBody()
        // A missing, empty or non-JSON body (e.g. a gateway's HTML page) parses to null.
        val errorResponse: ErrorResponse? = try { Gson().fromJson(respBody?.string(), ErrorResponse::class.java) } catch (e: JsonParseException) { null }
        // Only a single error detail is mapped to a localized message; any other error gets the generic text.
        if (errorResponse == null || errorResponse.detail == null || errorResponse.detail.size != 1) {
            displayGenericError(error)
            return
        }
        // The size check ensures index 0 exists, and the !! requires that single element to be
        // non-null. The lookup raises the progress flag again.
        getMessageByCode(errorResponse.detail[0]!!.code)
    }

    /**
     * Looks up the localized text for an error code and emits it on errorState. If the lookup
     * fails, progress is cleared and the generic error text is emitted.
     */
    private fun getMessageByCode(code: String) {
        addDisposable(
            getMessageByCodeUseCase.getMessage(code)
                .withDefaultSchedulers()
                .doOnSubscribe { showProgress.setValue(true) }
                .subscribe(
                    Consumer { messageResponse: Message ->
                        showProgress.setValue(false)
                        // LogisApp.instance must already be set; a language equal to the Arabic
                        // constant selects valueAr, and any other value, null included, selects
                        // valueEn.
                        if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                            errorState.setValue(Throwable(messageResponse.valueAr))
                        } else {
                            errorState.setValue(Throwable(messageResponse.valueEn))
                        }
                    },
                    Consumer { throwable: Throwable ->
                        showProgress.setValue(false)
                        // The lookup failure replaces the original HTTP error, so the user sees
                        // the generic text.
                        displayGenericError(throwable)
                    }
                )
        )
    }

}
