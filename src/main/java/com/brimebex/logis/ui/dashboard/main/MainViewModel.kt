/*
 * Drives the main dashboard screen: each public action starts one Rx call from a use case,
 * registers its subscription with the base class and reports the outcome through LiveData fields.
 * Most calls share the showProgress flag, setting it true on subscribe and false in both
 * callbacks. Failures from settings and driver status pass through displayError, which turns
 * network errors into the no-connection text and HTTP errors into a message-code lookup, falling
 * back to the generic text. Putting the driver status with isLogout set chains into disabling
 * notifications, which in turn raises disableNotification.
 */
package com.brimebex.logis.ui.dashboard.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.R
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.EnableNotificationUseCase
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetMessagesUseCase
import com.brimebex.logis.domain.usecases.GetSettingsUseCase
import com.brimebex.logis.domain.usecases.GetUserUseCase
import com.brimebex.logis.domain.usecases.LogoutUseCase
import com.brimebex.logis.domain.usecases.PostSendTokenUseCase
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import com.orhanobut.logger.Logger
import retrofit2.HttpException
import javax.inject.Inject

class MainViewModel @Inject
constructor(private val context: Context,
            private val logoutUseCase: LogoutUseCase,
            private val getUserUseCase: GetUserUseCase,
            private val getSettingsUseCase: GetSettingsUseCase,
            private val putDriverStatusUseCase: PutDriverStatusUseCase,
            private val getMessagesUseCase: GetMessagesUseCase,
            private val getMessageByCodeUseCase: GetMessageByCodeUseCase,
            private val postSendTokenUseCase: PostSendTokenUseCase,
            private val enableNotificationUseCase: EnableNotificationUseCase
) : BaseViewModel() {


    // Every call that shows progress uses this one flag, so when calls overlap, the first to
    // finish sets it false while the others are still running.
    var showProgress = MutableLiveData<Boolean>()
    var successLogout = MutableLiveData<Boolean>()
    var disableNotification = MutableLiveData<Boolean>()
    var successDriverStatus = MutableLiveData<Boolean>()
    var userData = MutableLiveData<User>()
    var errorState = SingleLiveEvent<Throwable>()
    var settingsSuccess = MutableLiveData<Setting>()


    fun logout() {

        val disposable = logoutUseCase.logout()
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({ response ->
                Logger.i("MainViewModel signIn onSuccess $response")
                showProgress.value = false
                successLogout.value = true

            },
                { throwable ->
                    Logger.i("MainViewModel signIn onError $throwable")
                    showProgress.value = false
                    // successLogout becomes true on failure too; only the log line differs from
                    // the success path.
                    successLogout.value = true
                }
            )
        addDisposable(disposable)
    }




    // The result and any error are only logged, and nothing is posted to LiveData.
    fun sendToken() {
        val disposable = postSendTokenUseCase.sendToken()
            .withDefaultSchedulers()
            .subscribe({ response ->
                Logger.i("MainViewModel sendToken onSuccess $response")

            },
                { throwable ->
                    Logger.i("MainViewModel sendToken onError $throwable")
                }
            )
        addDisposable(disposable)
    }

    fun enableNotification(isEnable :Boolean) {
        val disposable = enableNotificationUseCase.enableNotification(isEnable)
            .withDefaultSchedulers()
            .subscribe({ response ->
                Logger.i("MainViewModel enableNotification onSuccess $response")
                // Enabling (isEnable true) posts nothing on success, while disabling posts true;
                // for example, a successful enableNotification(false) sets disableNotification to
                // true.
                if (!isEnable){
                    disableNotification.value = true
                }

            },
                { throwable ->
                    Logger.i("MainViewModel enableNotification onError $throwable")
                    // On error the flag is raised whatever isEnable was, so a failed attempt to
                    // enable also reads as disabled.
                    disableNotification.value = true
                }
            )
        addDisposable(disposable)
    }


    fun getUser() {

        // Errors here go straight to errorState as the raw throwable without the mapping in
        // displayError, and no scheduler transformer is applied in this chain.
        val disposable = getUserUseCase.getUser()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({ user ->
                Logger.i("MainViewModel getUser onSuccess")
                showProgress.value = false
                userData.value = user
            },
                { throwable ->
                    Logger.i("MainViewModel getUser onError $throwable")
                    showProgress.value = false
                    errorState.value = throwable
                }
            )
        addDisposable(disposable)
    }

    fun getSetting() {
        val disposable =  getSettingsUseCase.getSettings()
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({setting ->
                Logger.i("SettingsViewModel getSetting onSuccess ")
                showProgress.value = false
                settingsSuccess.value = setting

            }, {throwable ->
                Logger.i("SettingsViewModel getSetting onFailed ")
                showProgress.value = false
                displayError(throwable)

            })
        addDisposable(disposable)
    }

    // With isLogout true, enableNotification(false) runs after both success and failure, so
    // disableNotification ends up true in either case; successDriverStatus is set only on success.
    fun putDriverStatus( latitude : String,longitude :String, statusId:Int,isLogout:Boolean) {
        val disposable =  putDriverStatusUseCase.putDriver(DriverStatusRequest(latitude, longitude, statusId))
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({response ->
                Logger.i("MainViewModel putDriverStatus onSuccess ")
                showProgress.value = false
                successDriverStatus.value = true
                if (isLogout) {
                    enableNotification(false)
                }

            }, {throwable ->
                Logger.i("MainViewModel putDriverStatus onFailed ")
                showProgress.value = false
                displayError(throwable)
                if (isLogout) {
                    enableNotification(false)
                }
            })
        addDisposable(disposable)
    }

    // Only the progress flag reacts; the fetched messages and any error are discarded.
    fun getMessages() {
        val disposable =  getMessagesUseCase.getMessages()
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({response ->
                showProgress.value = false

            }, {throwable ->
                showProgress.value = false
            })
        addDisposable(disposable)
    }

    // Returns true when any order in the list has statusId 3; a null or empty list gives false.
    private fun hasOrderInTransit (list : MutableList<Order>?) : Boolean{
        if (list != null && list.isNotEmpty()) for(item in list) if (item.statusId == 3) return true
        return false
    }
    // NoNetworkException and ServerUnreachableException show the same no-connection text,
    // HttpException goes to the server-message path, and anything else shows the generic text.
    fun displayError(error: Throwable) {
        if (error is NoNetworkException) {
            errorState.value = Throwable(context.getString(R.string.no_internet_connection))
        } else if (error is ServerUnreachableException) {
            errorState.value = Throwable(context.getString(R.string.no_internet_connection))
        } else if (error is HttpException) {
            displayCallFailedError(error)
        } else {
            displayGenericError(error)
        }
    }
    fun displayGenericError(error: Throwable) {
        // Generic errors are logged and posted to errorState as the generic error text.
        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
    }
    fun displayCallFailedError(error: Throwable) {
        // The cast is unconditional, so this must only be called with an HttpException, as
        // displayError does.
        val response = (error as HttpException).response()
        // The error body can be read only once; a missing response or body leaves errorBody null,
        // which Gson turns into null data.
        val errorBody = response?.errorBody()?.string()
        // Only parse failures are caught: JSON of another shape still yields an ErrorResponse, but
        // its detail may be null and then falls to the generic error.
        val data= try { Gson().fromJson(errorBody, ErrorResponse::class.java) } catch (e: JsonParseException) { null }
        // The message lookup runs only when exactly one detail entry is present; no body, a body
        // that is not JSON (a gateway's error page), zero or several entries show the generic error.
        if (data?.detail != null && data.detail.size == 1){
            val item = data.detail[0]
            // On this path errorState is written only if the lookup fails, because a successful
            // lookup posts nothing.
            getMessageByCode(item!!.code)
        } else {
            displayGenericError(error)
        }
    }

    fun getMessageByCode(code :String) {
        // The looked-up message is discarded; a failed lookup posts the generic error.
        val disposable =  getMessageByCodeUseCase.getMessage(code)
            .withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({response ->
                showProgress.value = false

            }, {throwable ->
                showProgress.value = false
                displayGenericError(throwable)
            })
        addDisposable(disposable)
    }
}
