/*
 * Handles the one-time-code step of sign-in: checking the entered PIN, re-requesting a code,
 * running a 60-second resend countdown and loading orders once verified. Results go to the screen
 * only through the LiveData fields. verifyPinApi and loginUser read phone, so it must be set
 * before either is called, or Kotlin throws UninitializedPropertyAccessException. startTimer must
 * run before loginUser for the countdown to restart after a resend, because loginUser only
 * restarts an existing timer. Failures are routed through displayError, which picks a local string
 * or asks the server for a message by code, and every path ends by posting a Throwable to
 * errorState.
 */
package com.brimebex.logis.ui.auth.verify

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.models.NoNetworkException
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.ServerUnreachableException
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.responses.error.ErrorResponse
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase
import com.brimebex.logis.domain.usecases.GetOrdersUseCase
import com.brimebex.logis.domain.usecases.LoginUseCase
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase
import com.brimebex.logis.extensions.SingleLiveEvent
import com.brimebex.logis.extensions.isInteger
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.ui.base.BaseViewModel
import com.orhanobut.logger.Logger
import io.reactivex.Single
import retrofit2.HttpException
import javax.inject.Inject

class VerifyOtpViewModel @Inject constructor(
    private val context: Context,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val loginUseCase: LoginUseCase,
    private val getMessageByCodeUseCase: GetMessageByCodeUseCase,
    private val getOrdersUseCase: GetOrdersUseCase
) : BaseViewModel() {
    /**
     * Stays null until startTimer runs, so the timer calls in loginUser and cancelTimer do nothing
     * before then.
     */
    private var timer: CountDownTimer? = null
    lateinit var token: String;
    lateinit var phone: String
    /**
     * Counts loginUser calls; it goes up before the request's result is known and is never reset
     * here.
     */
    var loginCount = 0
    private var isBlockedUser = false

    /**
     * Set true when a verify or message-lookup request is subscribed, and false when it succeeds
     * or fails.
     */
    var showProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A single-delivery event whose Throwable message is the text shown to the user; its cause is
     * always a fresh Throwable built here.
     */
    var errorState: SingleLiveEvent<Throwable> = SingleLiveEvent()
    var isSuccessVerification: MutableLiveData<Boolean> = MutableLiveData()
    var isSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var hideTimer: MutableLiveData<Boolean> = MutableLiveData()
    var displayTimer: MutableLiveData<Boolean> = MutableLiveData()
    var resend: MutableLiveData<Boolean> = MutableLiveData()
    var timerState: MutableLiveData<String> = MutableLiveData()
    var enableNotification: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Counts down 60 seconds, publishing the whole seconds left on each tick and requesting a
     * resend at the end.
     */
    fun startTimer() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Logger.i("seconds remaining", " " + millisUntilFinished)

                // Pads single digits to two characters: 9500 ms gives 9500 / 1000 = 9, shown as
                // "09", while 12000 ms gives "12".
                if (millisUntilFinished / 1000 < 10) {
                    timerState.value = "0${(millisUntilFinished / 1000)}"
                } else {
                    timerState.value = "${millisUntilFinished / 1000}"
                }
            }

            override fun onFinish() {
                Logger.i("startTimer onFinish")
                // Fires once the 60 seconds run out without a cancel.
                resend.value = true
            }
        }.start()
    }

    /**
     * Checks run in a fixed order: length first, then that the PIN is numeric, then the blocked
     * flag, and only then the network call. A three-character PIN gets enter_complete_code, and
     * "12a4" gets invalid_otp before the blocked flag is looked at.
     */
    fun verifyPinApi(pin: String) {
        // Any PIN of at least four characters passes this check, so a longer PIN is sent as it is.
        if (pin.isNotEmpty() && pin.length >= 4) {
            if (!isInteger(pin)) {
                errorState.value = Throwable(context.getString(R.string.invalid_otp))
                return
            }
            // This flag is set only by a `loginUser` call failed other than by the network, and
            // cleared by a successful one.
            // While it is set, verification is refused locally.
            if (isBlockedUser) {
                errorState.value = Throwable(context.getString(R.string.blocked_user))
                return
            }
            val signInObservable =
                verifyOtpUseCase.verify(
                    "password",
                    phone, pin,
                    "openid microservice1 microservice2 offline_access", "MobileClient"
                )
            // The progress flag goes true on subscribe, and both the success and the error branch
            // clear it.
            val disposable = signInObservable.withDefaultSchedulers()
                .doOnSubscribe { showProgress.value = true }
                .subscribe(
                    { signInResponse: User ->
                        Logger.i("verifyPinApi onSuccess")
                        showProgress.value = false
                        // Only this flag is set on success; the returned User is not used here.
                        isSuccessVerification.value = true
                    },
                    { error: Throwable ->
                        Logger.i("verifyPinApi onError " + error)
                        showProgress.value = false
                        displayError(error)
                    }
                )
            addDisposable(disposable)
        } else {
            errorState.value = Throwable(context.getString(R.string.enter_complete_code))
        }
    }

    /**
     * Saves whether any fetched order has status 3, then sets isSuccess. The error branch sets
     * isSuccess true as well, so the caller carries on either way; after a failure the saved flag
     * is left as it was.
     */
    fun getOrders() {
        val useCase: Single<List<Order>> = getOrdersUseCase.getOrders()
        val disposable = useCase.withDefaultSchedulers()
            .doOnSubscribe { }
            .subscribe(
                { t: List<Order> ->
                    Log.i("getorders", t.toString())
                    // Remember whether any order is in transit (status 3)
                    val hasOrderInTransit = t.filter { it.statusId == 3 }.isNotEmpty()
                    DispachingAppPreference.getInstance(LogisApp.context)
                        .putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, hasOrderInTransit)
                    isSuccess.value=true
                },
                { error: Throwable? ->

                    isSuccess.value=true
                })
        addDisposable(disposable)
    }

    /**
     * Requests a new code for phone. On success it shows the timer, clears the blocked flag and
     * restarts the countdown from its full length. On failure it hides the timer and cancels it.
     */
    fun loginUser() {
        Logger.i("SignInViewModel loginUser")
        // Counted before the request, so a failed call still counts.
        loginCount += 1
        val signInObservable =
            loginUseCase.login(phone)
        val disposable = signInObservable.withDefaultSchedulers()
            .doOnSubscribe {
            }
            .subscribe(
                { signInResponse: String ->
                    Logger.i("loginUser onSuccess ")
                    displayTimer.value = true
                    isBlockedUser = false
                    // Restarting the existing CountDownTimer begins a fresh 60 seconds; if
                    // startTimer never ran, no countdown is shown.
                    timer?.start()
                },
                { error: Throwable ->
                    Logger.i("loginUser onError " + error)
                    displayTimer.value = false
                    hideTimer.value = true
                    // A network failure is shown as such; a login refused with "UserLocked", as on
                    // the sign-in screen, marks the user as blocked and shows `blocked_user`; any
                    // other failure shows the generic error.
                    if (error is NoNetworkException || error is ServerUnreachableException) {
                        displayError(error)
                    } else if (error is HttpException && error.response()?.errorBody()?.string() == "UserLocked") {
                        errorState.value = Throwable(context.getString(R.string.blocked_user))
                        isBlockedUser = true
                    } else {
                        errorState.value = Throwable(context.getString(R.string.something_went_wrong))
                    }
                    // Cancelling the timer stops onFinish, so resend is not set after a failed
                    // request.
                    timer?.cancel()
                }
            )
        addDisposable(disposable)
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * Both network exception types give the same no_internet_connection text, an HTTP error goes
     * to the server-message lookup, and anything else gives invalid_otp.
     */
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

    /**
     * Ignores its argument, so every fallback path shows invalid_otp, whatever the cause.
     */
    fun displayGenericError(error: Throwable) {
        errorState.value = Throwable(context.getString(R.string.invalid_otp))

    }

    /**
     * Expects an HttpException, because it casts without checking; displayError only calls it for
     * that type.
     */
    fun displayCallFailedError(error: Throwable) {
        // The body can be read only once, and it is read here. A missing, empty or non-JSON body
        // (e.g. a gateway's error page) gives no error object.
        val validationError = (error as HttpException).response()?.errorBody()
        val errorObj: ErrorResponse?
        errorObj = try { Gson().fromJson(validationError?.string(), ErrorResponse::class.java) } catch (e: JsonParseException) { null }
        // Only exactly one detail entry is turned into a server message. No entries, or several,
        // fall back to the generic error, `invalid_otp`.
        if (errorObj != null
            && errorObj.detail != null
            && errorObj.detail?.size == 1
        ) {
            var detail = errorObj.detail?.get(0)
            // The message appears later, once the lookup finishes, and not during this call.
            getMessageByCode(detail?.code!!)
        } else {
            displayGenericError(error)
        }
    }

    /**
     * Looks up display text for a server error code. Any language setting other than the Arabic
     * literal gets valueEn.
     */
    private fun getMessageByCode(code: String) {
        val useCase: Single<Message> = getMessageByCodeUseCase.getMessage(code)
        val disposable = useCase.withDefaultSchedulers()
            .doOnSubscribe { showProgress.value = true }
            .subscribe({ tData: Message ->
                showProgress.value = false
                // The looked-up message in the app's language becomes the error shown.
                errorState.value=Throwable(if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) tData.valueAr else tData.valueEn)
            }) {
                // If the lookup fails, the progress indicator is hidden and the generic error shown.
                showProgress.value = false
                displayGenericError(it)
            }
        addDisposable(disposable)
    }
}
