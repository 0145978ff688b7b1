/*
 * Sends the notification token through UserRepositoryImpl.sendToken, which takes no argument, so
 * the token comes from the repository; the reply Single passes through unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.notifications.SendTokenResponse
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class PostSendTokenUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun sendToken(): Single<SendTokenResponse> {
        return userRepositoryImpl.sendToken()
    }
}
