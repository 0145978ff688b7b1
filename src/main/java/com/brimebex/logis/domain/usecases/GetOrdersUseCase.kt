/*
 * Fetches the order list through OrderRepositoryImpl.getOrder and returns that Single unchanged,
 * adding no mapping or error handling.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class GetOrdersUseCase @Inject constructor(

    private val orderRepositoryImpl: OrderRepositoryImpl

) {

    fun getOrders(): Single<List<Order>> {
        return orderRepositoryImpl.getOrder()
    }


}
