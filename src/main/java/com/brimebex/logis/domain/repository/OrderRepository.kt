/*
 * Defines order operations as RxJava Singles: listing orders; fetching download requirements,
 * delivery requirements and failure reasons; starting, failing or completing an order; and
 * reporting driver status. Each call emits one value or an error. The use cases here call
 * OrderRepositoryImpl directly rather than through this interface.
 */
package com.brimebex.logis.domain.repository

import com.brimebex.logis.data.models.DownloadRequirement
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.Requirement
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.request.FailureRequestX
import com.brimebex.logis.data.remote.responses.driverstatus.DriverStatusResponse
import com.brimebex.logis.data.remote.responses.orders.complete.CompleteOrderResponse
import com.brimebex.logis.data.remote.responses.orders.failure.FailureOrderResponse
import com.brimebex.logis.data.remote.responses.orders.failure.GetReasonsResponse
import com.brimebex.logis.data.remote.responses.orders.start.StartOrderResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface OrderRepository {

    fun getOrder(): Single<List<Order>>

    /**
     * The id selects which record's download requirements are fetched, and the result is a list
     * rather than a wrapped response.
     */
    fun getDownloadRequirement(id: Int): Single<List<DownloadRequirement>>

    fun getFailureReasons(): Single<GetReasonsResponse>

    fun getRequirementDelivery(id: Int): Single<List<Requirement>>

    fun startOrder(id: Int): Single<StartOrderResponse>

    /**
     * Unlike the other order calls, this takes no id, so the request object carries all the data.
     */
    fun putDriverStatus(driverStatusRequest: DriverStatusRequest): Single<DriverStatusResponse>

    /**
     * The id picks the order, and failureRequest carries the failure details.
     */
    fun failureOrder(id: Int, failureRequest: FailureRequestX): Single<FailureOrderResponse>

    /**
     * Text fields come as RequestBody and images as multipart parts.
     */
    fun completeOrder(
        id: Int,
        orderId: RequestBody,
        photoImage: MultipartBody.Part?,
        barcodeImage: MultipartBody.Part?,
        signatureImage: MultipartBody.Part?,
        comments: RequestBody,
        barCode: RequestBody?
    ): Single<CompleteOrderResponse>

}
