/*
 * Reads the user's settings through UserRepositoryImpl.getSettingUser. The Single and any error
 * reach the caller unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetSettingsUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    fun getSettings(): Single<Setting> {
        return userRepositoryImpl.getSettingUser()
    }
}
