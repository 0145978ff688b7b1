/*
 * Updates the driver's status on the server. The request goes unchanged to
 * OrderRepositoryImpl.putDriverStatus and its Single of DriverStatusResponse is returned as is, so
 * callers pick their own threads and error handling.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.responses.driverstatus.DriverStatusResponse
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject

class PutDriverStatusUseCase @Inject constructor(

    private val orderRepositoryImpl: OrderRepositoryImpl

) {

    fun putDriver(driverStatusRequest: DriverStatusRequest): Single<DriverStatusResponse> {
        return orderRepositoryImpl.putDriverStatus(driverStatusRequest)
    }
}
