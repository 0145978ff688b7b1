/*
 * Sends an order failure for the given id to OrderRepositoryImpl and returns the repository's
 * Single without changing the response or handling errors.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.request.FailureRequestX
import com.brimebex.logis.data.remote.responses.orders.failure.FailureOrderResponse
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

/**
 * Takes the concrete repository class, not the interface.
 */
class FailureOrderUseCase @Inject constructor(

    private val repositoryImpl: OrderRepositoryImpl

) {

    /**
     * Plain delegation to the repository.
     */
    fun putFailureOrder(id: Int, failureRequest: FailureRequestX): Single<FailureOrderResponse> {
        return repositoryImpl.failureOrder(id, failureRequest)
    }
}
