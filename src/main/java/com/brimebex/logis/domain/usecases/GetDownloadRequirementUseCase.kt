/*
 * Fetches download requirements for one id through OrderRepositoryImpl. The list and any error
 * reach the subscriber unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.DownloadRequirement
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetDownloadRequirementUseCase @Inject constructor(

    private val orderRepositoryImpl: OrderRepositoryImpl
) {

    fun getDownloadRequirement(id: Int): Single<List<DownloadRequirement>> {
        return orderRepositoryImpl.getDownloadRequirement(id)
    }

}
