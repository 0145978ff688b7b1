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

            // With no stored user there is no refresh token to use, so the 401 is passed through.
            if (userDao.getUser() == null) {
                return null
            } else {

                val newToken = refreshToken()

                if (newToken != null) {
                    return response.request.newBuilder()
                        .header("Authorization", "Bearer $newToken")
                        .build()
                }
            }
        }
        return null
    }

    @Throws(IOException::class)
    private fun refreshToken(): String? {
        // Only reached after getUser() returned non-null in authenticate, which the !! below
        // relies on.
        val user = userDao.getUser()
        val body = FormBody.Builder().add("grant_type", "refresh_token")
            .add("client_id", "MobileClient")
            .add("Client_Secret", "CLIENT_SECRET_PLACEHOLDER")
            .add("refresh_token", user!!.refreshToken).build()
        val authUrl = DispachingAppPreference.getInstance(LogisApp.context).getString(BaseConstant.BASE_AUTH_URL, "")
        val request = Request.Builder().url("${if (authUrl.isNullOrEmpty()) "https://api-dev.example/" else authUrl}connect/token").post(body).build()
        val call = client.newCall(request)
        // Blocks the authenticator's thread until the token endpoint answers.
        val responseBody = call.execute().body
        val string = responseBody?.string()
        if (string != null) {
            val refreshTokenResponse = gson.fromJson(string, RefreshTokenResponse::class.java)
            if (refreshTokenResponse != null) {
                // The stored user is replaced whole. Only the tokens and username are kept, and
                // two fields are written as empty strings.
                userDao.clear()
                userDao.insertUser(
                    User(
                        refreshTokenResponse.data.access_token,
                        refreshTokenResponse.data.expires_in,
                        refreshTokenResponse.data.token_type,
                        "",
                        user.username,
                        "",
                        refreshTokenResponse.data.refresh_token
                    )
                )
                return refreshTokenResponse.data.access_token
            }
        }
        return null
    }

}
