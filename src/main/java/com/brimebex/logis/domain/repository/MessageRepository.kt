package com.brimebex.logis.domain.repository

import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.remote.responses.messages.GetMessagesResponse
import io.reactivex.Single

/**
 * Full message response plus single lookup by code.
 */
interface MessageRepository {

    fun getMessages(): Single<GetMessagesResponse>

    fun getMessage(code: String): Single<Message>
}
