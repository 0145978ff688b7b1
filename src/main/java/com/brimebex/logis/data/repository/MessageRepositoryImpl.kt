/*
 * Caches server messages in the local database and reads single messages back from it by code.
 * getMessage reads only that cache, so it sees what an earlier getMessages fetch stored, not the
 * server.
 */
package com.brimebex.logis.data.repository

import com.brimebex.logis.data.local.MessageDao
import com.brimebex.logis.data.models.Message
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.data.remote.responses.messages.GetMessagesResponse
import com.brimebex.logis.domain.repository.MessageRepository
import com.brimebex.logis.extensions.withDefaultSchedulers
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageRepositoryImpl@Inject constructor(private val remoteService: RemoteService,private val messageDao: MessageDao) : MessageRepository {
    override fun getMessages(): Single<GetMessagesResponse> {
        return remoteService.getMessages()
            .withDefaultSchedulers()
            .doOnSuccess {
                // Deleting before inserting stops codes dropped from the new response from
                // lingering; a failed fetch skips this block and keeps the old cache.
                messageDao.deleteAllMessages()
                messageDao.insertAll(
                    it.data.map {message-> Message(messageCode = message.key, arabicMessage = message.value.ar, englishMessage = message.value.en ) }
                )
            }
    }

    override fun getMessage(code: String): Single<Message> {
        // The lookup runs when getMessage is called, not on subscribe, and a missing code gives an
        // error Single instead of a null value.
        if (messageDao.getMessage(code) == null)
            return Single.error(Throwable("message is empty"))
        else
        return Single.just(messageDao.getMessage(code))
    }
}
