/*
 * Returns HistoryRepositoryImpl's history Single as it is, adding no mapping or error handling.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.History
import com.brimebex.logis.data.repository.HistoryRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetHistoryUseCase @Inject constructor(

    private val historyRepositoryImpl: HistoryRepositoryImpl

) {

    fun getHistory(): Single<List<History>> {
        return historyRepositoryImpl.getHistory()
    }

}
