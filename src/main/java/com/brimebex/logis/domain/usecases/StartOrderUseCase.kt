/*
 * Starts the order with the given id by delegating to OrderRepositoryImpl.startOrder. The id is
 * not checked here, and the Single of StartOrderResponse is returned unchanged.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.orders.start.StartOrderResponse
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class StartOrderUseCase @Inject constructor(

    private val orderRepositoryImpl: OrderRepositoryImpl

) {

    fun startOrder(id: Int): Single<StartOrderResponse> {
        return orderRepositoryImpl.startOrder(id)
    }
}
