/*
 * A contract that fetches history records as one RxJava Single list.
 */
package com.brimebex.logis.domain.repository

import com.brimebex.logis.data.models.History
import io.reactivex.Single

interface HistoryRepository {

    fun getHistory(): Single<List<History>>
}
