/*
 * Uploads the driver's profile settings as multipart parts, passing each to
 * UserRepositoryImpl.putSettingUser in the same order and returning its Single unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.settings.PutSettingsResponse
import com.brimebex.logis.data.repository.UserRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PutSettingsUseCase @Inject constructor(

    private val userRepositoryImpl: UserRepositoryImpl

) {

    /**
     * image may be null and isImageDeleted defaults to null, so a caller can send the text fields
     * alone.
     */
    fun putSettings(
        name: RequestBody,
        mobileCode: RequestBody,
        mobileNo: RequestBody,
        email: RequestBody,
        image: MultipartBody.Part?,
        isImageDeleted: RequestBody? = null
    ): Single<PutSettingsResponse> {
        return userRepositoryImpl.putSettingUser(name, mobileCode, mobileNo, email, image, isImageDeleted)
    }
}
