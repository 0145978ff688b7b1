/*
 * Passes a completed-order submission to OrderRepositoryImpl unchanged and in the same argument
 * order.
 */
package com.brimebex.logis.domain.usecases

import com.brimebex.logis.data.remote.responses.orders.complete.CompleteOrderResponse
import com.brimebex.logis.data.repository.OrderRepositoryImpl
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CompleteOrderUseCase @Inject constructor(
    private val orderRepositoryImpl: OrderRepositoryImpl
) {

    fun completeOrder(
        id: Int,
        body: RequestBody,
        photoImage: MultipartBody.Part?,
        barcodeImage: MultipartBody.Part?,
        signatureImage: MultipartBody.Part?,
        comments: RequestBody,
        barCode: RequestBody?
    ): Single<CompleteOrderResponse> {
        // This depends on the concrete OrderRepositoryImpl, not the OrderRepository interface, so
        // changing the implementation means changing this constructor. Here body becomes the
        // repository's orderId argument.
        return orderRepositoryImpl.completeOrder(
            id,
            body,
            photoImage,
            barcodeImage,
            signatureImage,
            comments,
            barCode
        )
    }
}
