package com.brimebex.logis.di.intercepter

import com.google.gson.Gson
import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.local.UserDao
import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.responses.token.RefreshTokenResponse
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp calls this after a challenge. Returning null hands the 401 back to the caller, and
 * returning a request retries it with the new bearer token.
 */
@Singleton
class TokenAuthenticator @Inject constructor(

    private val gson: Gson,

    private val client: OkHttpClient,

    private val userDao: UserDao

) : Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401) {

            // With no stored user there is no refresh token to use, and a request already retried
            // with a refreshed token is not retried again, so the 401 is passed through.
            if (userDao.getUser() == null || response.priorResponse != null) {
                return null
            } else {

                val newToken = refreshToken(response.request.header("Authorization"))

                if (newToken != null) {
                    return response.request.newBuilder()
                        .header("Authorization", "Bearer $newToken")
                        .build()
                }
            }
        }
        return null
    }

    /**
     * Synchronized, so parallel 401s make one refresh: a request sent with a token that another
     * thread has since replaced is retried with the stored one.
     */
    @Synchronized
    @Throws(IOException::class)
    private fun refreshToken(sentAuthorization: String?): String? {
        val user = userDao.getUser() ?: return null
        if (sentAuthorization != "${user.token_type} ${user.access_token}") return user.access_token
        val body = FormBody.Builder().add("grant_type", "refresh_token")
            .add("client_id", "MobileClient")
            .add("Client_Secret", "CLIENT_SECRET_PLACEHOLDER")
            .add("refresh_token", user.refreshToken).build()
        val authUrl = DispachingAppPreference.getInstance(LogisApp.context).getString(BaseConstant.BASE_AUTH_URL, "")
        val request = Request.Builder().url("${if (authUrl.isNullOrEmpty()) "https://api-dev.example/" else authUrl}connect/token").post(body).build()
        val call = client.newCall(request)
        // Blocks the authenticator's thread until the token endpoint answers.
        val refreshResponse = call.execute()
        val responseBody = refreshResponse.body?.string()
        if (refreshResponse.isSuccessful && responseBody != null) {
            val refreshTokenResponse = gson.fromJson(responseBody, RefreshTokenResponse::class.java)
            // An error reply carries no data: the stored user is then kept and the 401 passed on.
            if (refreshTokenResponse?.data != null) {
                // The stored user is replaced whole: new tokens, its own username, name and photo.
                userDao.clear()
                userDao.insertUser(
                    User(
                        refreshTokenResponse.data.access_token,
                        refreshTokenResponse.data.expires_in,
                        refreshTokenResponse.data.token_type,
                        user.fullname,
                        user.username,
                        user.photo,
                        refreshTokenResponse.data.refresh_token
                    )
                )
                return refreshTokenResponse.data.access_token
            }
        }
        return null
    }

}
