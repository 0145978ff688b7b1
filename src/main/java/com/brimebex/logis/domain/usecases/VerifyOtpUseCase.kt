/*
 * Verifies the code by passing the five fields grantType, username, password, scope and clientId
 * unchanged and in order to UserRepositoryImpl.verifyOtp, returning its Single of User as is.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class VerifyOtpUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun verify(grantType: String, username: String, password: String, scope: String, clientId: String): Single<User> {
        return userRepositoryImpl.verifyOtp(grantType, username, password, scope, clientId)
    }
}
