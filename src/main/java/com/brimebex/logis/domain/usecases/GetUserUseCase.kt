/*
 * Returns the User Single from UserRepositoryImpl.getUser unchanged, adding no mapping or error
 * handling.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.User
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetUserUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun getUser(): Single<User> {
        return userRepositoryImpl.getUser()
    }


}
