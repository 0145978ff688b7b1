/*
 * Runs phone sign-in: signIn checks the country prefix and phone format, then calls the login use
 * case through withDefaultSchedulers and reports progress, success or a string-resource error
 * through the LiveData fields below. Login failures are mapped by exception type to a message, and
 * HTTP failures are decided by their response body. getMessages and getMessageByCode also toggle
 * showProgress, and the latter posts the fetched English text as an error. Every subscription is
 * passed to addDisposable.
 */
package com.brimebex.logis.ui.auth.signin

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.brimebex.logis.R
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetMessagesUseCase
import com.brimebex.logis.domain.usecases.LoginUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import com.brimebex.logis.util.StringUtil
import com.orhanobut.logger.Logger

import retrofit2.HttpException

import javax.inject.Inject

class SignInViewModel
@Inject constructor(
    private val context: Context,
    private val loginUseCase: LoginUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase
) : BaseViewModel() {

    var showProgress = MutableLiveData<Boolean>()
    var successLogin = SingleLiveEvent<Boolean>()
    var token = MutableLiveData<String>()
    var errorState = SingleLiveEvent<Throwable>()

    // Progress starts as false so observers read a defined value before any request runs.
    init {
        // Default state
        showProgress.value = false
    }

    fun signIn(prefix: String, phone: String) {
        // This check only posts an error and does not return, so with a valid phone the login
        // below still runs and its outcome can replace this error.
        if (!prefix.contains("966")) {
            errorState.value = Throwable(context.getString(R.string.Gen_Gen_lbl_error_country_code))
        }

        // For example "512345678" passes (nine characters, leading 5), while "0512345678" fails on
        // both the first digit and the length and posts invalid_phone.
        if (!StringUtil.isEmptyOrNull(phone) && phone.startsWith("5") && phone.length == 9) {
            val disposable = loginUseCase.login(phone)
                .withDefaultSchedulers()
                .doOnSubscribe {
                    // Progress is raised when the request is subscribed, and both callbacks below
                    // clear it.
                    showProgress.value = true
                }
                .subscribe({
                    Logger.i("SignInViewModel signIn onComplete")
                    showProgress.value = false
                    successLogin.value = true
                }, {
                    Logger.i("SignInViewModel signIn onError $it")
                    showProgress.value = false
                    displayError(it)
                })
            addDisposable(disposable)
        } else {
            errorState.value = Throwable(context.getString(R.string.invalid_phone))
        }
    }

    // Both connectivity exceptions share the no-connection text, HttpException goes to body
    // parsing, and anything else gets the invalid-phone text.
    private fun displayError(it: Throwable) {
        when (it) {
            is NoNetworkException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is ServerUnreachableException -> {
                errorState.value = Throwable(context.getString(R.string.no_internet_connection))
            }
            is HttpException -> {
                displayCallFailedError(it)
            }
            else -> {
                displayGenericError(it)
            }
        }
    }

    fun displayCallFailedError(error: Throwable) {
        // The whole error body is treated as the code, and the !! operators throw if the response
        // or its body is null.
        val code = (error as HttpException).response()!!.errorBody()!!.string()

        // Only a body exactly equal to "UserLocked" shows blocked_user; any other body, including
        // an empty one, falls back to invalid_phone.
        if (code.isNotEmpty() && code == "UserLocked") {
            errorState.value = Throwable(context.getString(R.string.blocked_user))
        } else {
            errorState.value = Throwable(context.getString(R.string.invalid_phone))
        }
    }

    fun displayGenericError(error: Throwable) {
        Log.i("DEBUG", "Error in say hello", error)
        errorState.value = Throwable(context.getString(R.string.invalid_phone))
    }

    fun getMessages() {
        // The fetched messages are not stored, so the only visible effect is the progress flag.
        val disposable = getMessagesUseCase.getMessages()
            .withDefaultSchedulers()
            .doOnSubscribe {
                showProgress.value = true
            }
            .subscribe({
                showProgress.value = false
            }, {
                showProgress.value = false
            })
        addDisposable(disposable)
    }

    private fun getMessageByCode(code: String) {
        val disposable = getMessageByCodeUseCase.getMessage(code)
            .withDefaultSchedulers()
            .doOnSubscribe {
                showProgress.value = true
            }
            .subscribe({
                showProgress.value = false
                // The message's English text is wrapped in a Throwable so the screen shows it
                // through errorState.
                errorState.value = Throwable(it.valueEn)
            }, {
                showProgress.value = false
            })
        addDisposable(disposable)
    }
}
