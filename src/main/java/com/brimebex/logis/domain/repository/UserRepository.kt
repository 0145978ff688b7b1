/*
 * Defines user and account operations as RxJava types: OTP verification with token-endpoint form
 * fields, login, logout, token refresh, reading the user and driver info, settings, notification
 * toggles and profile updates. setPhoto returns a Completable because it yields no value, and each
 * other call emits one value or an error.
 */
package com.brimebex.logis.domain.repository

import android.net.Uri
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.remote.responses.notifications.EnableNotificationResponse
import com.brimebex.logis.data.remote.responses.notifications.SendTokenResponse
import com.brimebex.logis.data.remote.responses.settings.PutSettingsResponse
import com.brimebex.logis.data.remote.responses.signout.SignOutResponse
import com.brimebex.logis.data.remote.responses.token.RefreshTokenResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface UserRepository {

    /**
     * The parameters match token-endpoint form fields (grant type, username, password, scope and
     * client id), and the call yields a User.
     */
    fun verifyOtp(
        grant_type: String,
        username: String,
        password: String,
        scope: String,
        clientId: String
    ): Single<User>

    fun login(userName: String): Single<String>

    fun logout(): Single<SignOutResponse>

    /**
     * The four arguments match the form fields of a refresh-token request.
     */
    fun refreshToken(
        grantType: String,
        clientId: String,
        clientSecret: String,
        refreshToken: String
    ): Single<RefreshTokenResponse>

    fun getUser(): Single<User>

    fun getDriverInfo(): Single<User>

    fun setPhoto(copyImageUri: Uri): Completable

    fun enableNotification(isEnable: Boolean): Single<EnableNotificationResponse>

    fun getSettingUser(): Single<Setting>

    fun sendToken(): Single<SendTokenResponse>

    /**
     * Text fields come as RequestBody, while image and isImageDeleted are nullable, so either can
     * be left out.
     */
    fun putSettingUser(
        name: RequestBody,
        mobileCode: RequestBody,
        mobileNo: RequestBody,
        email: RequestBody,
        image: MultipartBody.Part?,
        isImageDeleted: RequestBody?
    ): Single<PutSettingsResponse>
}
