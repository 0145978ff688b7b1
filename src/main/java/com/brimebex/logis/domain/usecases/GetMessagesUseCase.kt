/*
 * Returns the whole messages response from MessageRepositoryImpl, not just a list, and leaves
 * unpacking its contents to the caller.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.messages.GetMessagesResponse
import com.brimebex.logis.data.repository.MessageRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetMessagesUseCase @Inject constructor(

    private val messagesRepository: MessageRepositoryImpl

) {

    fun getMessages(): Single<GetMessagesResponse> {
        return messagesRepository.getMessages()
    }

}
