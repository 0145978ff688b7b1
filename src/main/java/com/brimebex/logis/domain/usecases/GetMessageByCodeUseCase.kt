/*
 * Looks up one message by its code through MessageRepositoryImpl, passing both the code and the
 * resulting Single through unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.repository.MessageRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetMessageByCodeUseCase @Inject constructor(

    private val messagesRepository: MessageRepositoryImpl

) {

    fun getMessage(code: String): Single<Message> {
        return messagesRepository.getMessage(code)
    }


}
