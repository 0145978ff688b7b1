/*
 * Runs the order detail screen's server calls: starting an order, reporting the driver's location
 * and status, and loading delivery requirements. Each call goes through its use case on the
 * default schedulers and is registered with addDisposable. Results go out through LiveData:
 * showProgress is on while a call runs, isSuccessStartOrder and successDriverStatus become true on
 * success, and errorState carries a Throwable whose message is the text to show. Failures pass
 * through displayError, and an HTTP failure can start a second network call to look up its message
 * text.
 */
package com.brimebex.logis.ui.dashboard.order.details

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.domain.usecases.StartOrderUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import javax.inject.Inject
import retrofit2.HttpException

/**
 * The context is used here only to read string resources for error text.
 */
class OrderDetailViewModel @Inject constructor(
    private val context: Context,
    private val startOrderUseCase: StartOrderUseCase,
    private val putDriverStatusUseCase: PutDriverStatusUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase,
    private val getRequirementDeliveryUseCase: GetRequirementDeliveryUseCase
) : BaseViewModel() {

    /**
     * All calls share this flag, so whichever call finishes first sets it false, even if another
     * call is still running.
     */
    var showProgress: MutableLiveData<Boolean> = MutableLiveData()
    var isSuccessStartOrder: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each value is a new Throwable built only to carry the display text, not the error that was
     * caught.
     */
    var errorState: SingleLiveEvent<Throwable> = SingleLiveEvent()
    /**
     * Unlike the two flags above, this starts with no value and is only ever set to true.
     */
    var successDriverStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Gives the screen a defined false before any call has run.
     */
    init {
        showProgress.value = false
        isSuccessStartOrder.value = false
    }

    /**
     * The result and any error are only logged: progress, success and error state stay unchanged.
     */
    fun getRequirement(id: Int) {
        addDisposable(
            getRequirementDeliveryUseCase.getRequirementDelivery(id)
                .withDefaultSchedulers()
                .doOnSubscribe {  }
                .subscribe({
                    Log.i("getRequirementws success", it.toString())
                }, {
                    Log.i("getRequirementws failed", it.toString())

                })
        )
    }


    /**
     * On success, progress is cleared before the success flag is set, so observers see the spinner
     * stop first.
     */
    fun startOrder(id: Int) {
        addDisposable(
            startOrderUseCase.startOrder(id)
                .withDefaultSchedulers()
                .doOnSubscribe { showProgress.value = true }
                .subscribe({
                    showProgress.value = false
                    isSuccessStartOrder.value = true
                }, {
                    showProgress.value = false
                    displayError(it)
                })
        )
    }

    /**
     * Latitude and longitude are passed as strings, unchanged, into the request body.
     */
    fun putDriverStatus(latitude: String,longitude:String,statusId: Int) {
        addDisposable(
            putDriverStatusUseCase.putDriver(DriverStatusRequest(latitude, longitude, statusId))
                .withDefaultSchedulers()
                .doOnSubscribe {
                    showProgress.value = true
                }
                .subscribe({
                    showProgress.value = false
                    successDriverStatus.value = true
                },{
                    // A failed status update hides progress and shows its error.
                    // successDriverStatus is left unchanged.
                    showProgress.value = false
                    displayError(it)
                })
        )
    }



    fun displayError(error: Throwable) {
        // Both connectivity failures show the same no-internet text. HTTP errors reach errorState
        // later, after the message lookup, when there is exactly one detail. Any other error
        // shows the generic text.
        when (error) {
            is NoNetworkException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is ServerUnreachableException -> errorState.value =
                Throwable(context.getString(R.string.no_internet_connection))
            is HttpException -> displayCallFailedError(error)
            else ->
                displayGenericError(error)
        }
    }
    /**
     * Logs the original error with its stack trace, then shows only the generic text.
     */
    fun displayGenericError(error: Throwable) {

        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }

    fun displayCallFailedError(error: Throwable) {
        // The error body can be read only once. Only the parsed detail list is used after this.
        // A missing, empty or non-JSON body (e.g. a gateway's HTML page) parses to null.
        val errorResponse= try { Gson().fromJson(
            (error as HttpException).response()?.errorBody()?.string(),
            ErrorResponse::class.java
        ) } catch (e: JsonParseException) { null }
        // Only a single error detail is resolved to a localized message; any other error gets the generic text.
        if (errorResponse?.detail != null &&  errorResponse?.detail?.size == 1) {
            // The first entry is asserted non-null, so a list holding one null entry throws here
            // instead of falling back to the generic text.
            getMessageByCode(errorResponse.detail[0]!!.code)
        } else {
            displayGenericError(error)
        }
    }

    /**
     * Shows progress again for the lookup. A failed lookup goes straight to the generic text, not
     * to displayError, so it never starts another lookup.
     */
    private fun getMessageByCode(code: String) {
        addDisposable(
            getMessageByCodeUseCase.getMessage(code)
                .withDefaultSchedulers()
                .doOnSubscribe { showProgress.value = true }
                .subscribe({
                    showProgress.value = false
                    // Requires the app instance to exist. Only the Arabic setting picks valueAr,
                    // and every other language gets valueEn.
                    if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
                        errorState.value =
                            Throwable(it.valueAr)
                    } else {
                        errorState.value = Throwable(it.valueEn)
                    }
                }, {
                    showProgress.value = false
                    displayGenericError(it)
                })
        )
    }


}
