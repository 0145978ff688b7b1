/*
 * Manages the signed-in user's data, keeping at most one User row and one Setting row in local
 * DAOs and refreshing them from RemoteService. Auth calls go to a base URL read from preferences,
 * or to a default when it is stored empty. Remote results run through withDefaultSchedulers and
 * mapNetworkErrors, and are then written to the DAOs inside map. The expected order is login to
 * request an OTP, then verifyOtp to store the first User. Methods that need a stored User
 * (refreshToken, getDriverInfo, setPhoto) return an error instead of calling the server when none
 * exists.
 */
package com.brimebex.logis.data.repository

import android.net.Uri

import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.local.SettingDao
import com.brimebex.logis.data.local.UserDao
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.data.remote.request.EnableNotificationRequest
import com.brimebex.logis.data.remote.request.LoginRequest
import com.brimebex.logis.data.remote.request.SendTokenRequest
import com.brimebex.logis.data.remote.responses.notifications.EnableNotificationResponse
import com.brimebex.logis.data.remote.responses.notifications.SendTokenResponse
import com.brimebex.logis.data.remote.responses.settings.PutSettingsResponse
import com.brimebex.logis.data.remote.responses.signout.SignOutResponse
import com.brimebex.logis.data.remote.responses.token.RefreshTokenResponse
import com.brimebex.logis.domain.repository.UserRepository
import com.brimebex.logis.extensions.mapNetworkErrors
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each write replaces the single stored row by calling clear and then insert, never an in-place
 * update.
 */
@Singleton
class UserRepositoryImpl @Inject constructor(
    private val userDao: UserDao,
    private val settingDao: SettingDao,
    private val remoteService: RemoteService
) : UserRepository {
    /**
     * The DAO read happens when this method is called, not when the Single is subscribed to. An
     * empty table gives an error with the message "user is null".
     */
    override fun getUser(): Single<User> {
        val user = userDao.getUser()
        if (user == null) {
            Logger.d("user is null")
            return Single.error(Throwable("user is null"))
        } else {
            Logger.d("user data is loaded")
            return Single.just(user)
        }
    }

    /**
     * Clears only local user, settings and the stored duty state; no server call is made and the
     * response is a fixed success value.
     */
    override fun logout(): Single<SignOutResponse> {
        userDao.clear()
        settingDao.clear()
        DispachingAppPreference.getInstance(LogisApp.context).putBoolean(BaseConstant.EXTRA_STATE_ON, false)
        return Single.just(SignOutResponse("data", "resultcode", true))
    }


    override fun refreshToken(
        grantType: String,
        clientId: String,
        clientSecret: String,
        refreshToken: String
    ): Single<RefreshTokenResponse> {
        // The stored user is read once when refreshToken is called. The request uses its refresh
        // token, and its fullname, username and photo are copied into the new row from this
        // snapshot.
        val storedUser = userDao.getUser() ?: return Single.error(Throwable("user is null"))
        val userRefreshToken = storedUser.refreshToken
        // An empty stored base URL falls back to the default auth server
        val amsAuthUrl = if (DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "")
                ?.isEmpty() == true
        ) "https://auth.example/"
        else {
            // A null stored value fails the isEmpty check, because null == true is false, so it
            // reaches this branch and throws. A non-empty value is joined directly to the path, so
            // "X/" becomes "X/connect/token" and the value must end with a slash.
            DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "") ?: throw NullPointerException()
        }
        // The grant type, client id and secret sent here are fixed values, not the method's
        // parameters.
        return remoteService.refreshToken(
            url = "${amsAuthUrl}connect/token",
            grant_type = "refresh_token",
            clientId = "MobileClient",
            clientSecret = "YOUR_CLIENT_SECRET",
            refreshToken = userRefreshToken
        )
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map {
                // Only one User row is kept: the old one is cleared and replaced with the new tokens
                // and the stored user's username, fullname and photo.
                userDao.clear()
                userDao.insertUser(
                    User(
                        it.data.access_token,
                        it.data.expires_in,
                        it.data.token_type,
                        storedUser.fullname,
                        storedUser.username,
                        storedUser.photo,
                        it.data.refresh_token
                    )
                )
                // The response is emitted unchanged once the new tokens are stored.
                it
            }
    }

    /**
     * Requests an OTP for the given mobile number. The server's string result is passed through as
     * is, and nothing is stored locally.
     */
    override fun login(userName: String): Single<String> {
        // Resolves the base URL the same way refreshToken does, including the throw when the
        // stored value is null.
        val amsAuthUrl = if (DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "")
                ?.isEmpty() == true
        ) "https://auth.example/"
        else {
            DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "") ?: throw NullPointerException()
        }
        return remoteService.loginUser(
            "${amsAuthUrl}Account/GenerateOTP",
            LoginRequest(AppVersion = "IOS-1.1", MobileNumber = userName)
        )
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

    /**
     * Exchanges the OTP for tokens at the same connect/token endpoint that refreshToken uses, and
     * creates the first stored User.
     */
    override fun verifyOtp(
        grant_type: String,
        username: String,
        password: String,
        scope: String,
        clientId: String
    ): Single<User> {
        val amsAuthUrl = if (DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "")
                ?.isEmpty() == true
        ) "https://auth.example/"
        else {
            DispachingAppPreference.getInstance(LogisApp.context)
                .getString("base_auth_url", "") ?: throw NullPointerException()
        }
        return remoteService.verifyOtp(
            "${amsAuthUrl}connect/token",
            grant_type,
            username,
            password,
            scope,
            client_Id = clientId
        )
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map {
                // Uses the username argument.
                val user = User(
                    it.access_token,
                    it.expires_in,
                    it.token_type,
                    "",
                    username,
                    "",
                    it.refresh_token
                )
                // Fullname and photo start as empty strings and stay that way until getDriverInfo
                // fills them.
                userDao.clear()
                userDao.insertUser(user)
                user
            }

    }

    /**
     * Needs a stored user before making any request; without one it returns an error and no
     * network call is made.
     */
    override fun getDriverInfo(): Single<User> {
        val user = userDao.getUser()
        return if (user != null) {
            remoteService.getDriverInfo()
                .withDefaultSchedulers()
                .mapNetworkErrors()
                .map {
                    // The instance read before the request is changed and written back, so only
                    // name and photo come from the response and the tokens stay as stored.
                    user.fullname = it.data.name
                    user.photo = it.data.imgUrl
                    userDao.clear()
                    userDao.insertUser(user)
                    user
                }

        } else {
            Single.error(Throwable("user is null"))
        }
    }

    /**
     * Stores the Uri's string form as the photo. The write happens when setPhoto is called, before
     * the returned Completable is subscribed to.
     */
    override fun setPhoto(photo: Uri): Completable {
        val user = userDao.getUser()
        return if (user != null) {
            val photoPath = photo.toString()
            user.photo = photoPath
            userDao.clear()
            userDao.insertUser(user)
            Completable.complete()
        } else {
            Completable.error(Throwable("user is null"))
        }
    }

    /**
     * Fetches settings and caches them locally. Null fields in the response become 0 for numeric
     * ids and "" for text.
     */
    override fun getSettingUser(): Single<Setting> {
        return remoteService.getSettingUser()
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map {
                // Clearing before insert keeps only one Setting row.
                settingDao.clear()
                val setting = Setting(
                    companyId = it.data.companyId ?: 0,
                    driverId = it.data.driverId ?: 0,
                    email = it.data.email ?: "",
                    id = it.data.id ?: "",
                    logo = it.data.logo ?: "",
                    logoData = it.data.logoData ?: "",
                    mobileCode = it.data.mobileCode ?: "",
                    mobileNo = it.data.mobileNo ?: "",
                    name = it.data.name ?: "",
                    userTypeId = it.data.userTypeId ?: 0
                )
                settingDao.insertSetting(setting)
                setting
            }
            .onErrorReturn {
                // Any upstream error, whether from the network or from the mapping, is replaced by
                // the cached Setting instead of being emitted.
                settingDao.getSetting()
            }
    }

    override fun putSettingUser(
        name: RequestBody,
        mobileCode: RequestBody,
        mobileNo: RequestBody,
        email: RequestBody,
        image: MultipartBody.Part?,
        isImageDeleted: RequestBody?
    ): Single<PutSettingsResponse> {
        // The parts are forwarded unchanged. No schedulers or error mapping are applied here,
        // unlike the other remote calls.
        return remoteService.putSettingUser(name, mobileCode, mobileNo, email, image, isImageDeleted)

    }

    /**
     * Sends the value stored under KEY_REFRESH_TOKEN in preferences with the platform "android". A
     * missing value is sent as an empty string.
     */
    override fun sendToken(): Single<SendTokenResponse> {
        val refreshToken = DispachingAppPreference.getInstance(LogisApp.context)
            .getString(BaseConstant.KEY_REFRESH_TOKEN, "")
        val sendTokenRequest = SendTokenRequest("android", token = refreshToken ?: "")
        return remoteService.sendMobileToken(sendTokenRequest)
    }

    override fun enableNotification(isEnable: Boolean): Single<EnableNotificationResponse> {
        val refreshToken = DispachingAppPreference.getInstance(LogisApp.context)
            .getString(BaseConstant.KEY_REFRESH_TOKEN, "")
        // The flag is sent as status 1 when true and 0 when false, together with the same
        // preference token that sendToken uses.
        return remoteService.enableNotification(
            EnableNotificationRequest(
                status = if (isEnable) 1 else 0,
                token = refreshToken ?: ""
            )
        )
    }
}
