/*
 * Forwards the notification on/off flag to UserRepositoryImpl and returns its Single unchanged. It
 * depends on the concrete class, not UserRepository.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.notifications.EnableNotificationResponse
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class EnableNotificationUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun enableNotification(isEnable: Boolean): Single<EnableNotificationResponse> {
        return userRepositoryImpl.enableNotification(isEnable)
    }
}
