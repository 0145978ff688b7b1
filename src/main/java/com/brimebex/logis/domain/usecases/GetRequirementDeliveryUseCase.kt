/*
 * Fetches delivery requirements for the given id through OrderRepositoryImpl and returns the
 * repository's Single unchanged, adding no mapping.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.Requirement
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetRequirementDeliveryUseCase @Inject constructor(

    private val repositoryImpl: OrderRepositoryImpl

) {

    fun getRequirementDelivery(id: Int): Single<List<Requirement>> {
        return repositoryImpl.getRequirementDelivery(id)
    }


}
