/*
 * Signs the user out by delegating to UserRepositoryImpl.logout and returning its Single of
 * SignOutResponse unchanged, with no mapping or scheduling added.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.signout.SignOutResponse
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class LogoutUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun logout(): Single<SignOutResponse> {
        return userRepositoryImpl.logout()
    }
}
