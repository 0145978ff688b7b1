package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.repository.MessageRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetMessageByCodeUseCase @Inject constructor(

    private val messagesRepository: MessageRepositoryImpl

) {

    /**
     * Requires a non-null code, though the repository contract accepts null.
     */
    fun getMessage(code: String): Single<Message> {
        return messagesRepository.getMessage(code)
    }


}
