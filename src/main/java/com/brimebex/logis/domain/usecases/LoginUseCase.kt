/*
 * Starts a login by passing the phone number unchanged to UserRepositoryImpl.login and returning
 * its Single of String as is.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class LoginUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun login(phone: String): Single<String> {
        return userRepositoryImpl.login(phone)
    }
}
