/*
 * Implements the order repository by calling the remote service for each operation and applying
 * withDefaultSchedulers and then mapNetworkErrors to every returned Single. The order, requirement
 * and download lists are converted element by element into app models, with missing fields
 * replaced by empty strings or zero. The order mapping also turns numeric status and type ids into
 * localized labels and drawable icons, using the injected Context for string lookup through
 * Util.getStringByLocal. The start, complete, failure, failure-reason and driver-status calls
 * return the service response unchanged.
 */
package com.brimebex.logis.data.repository

import android.content.Context

import com.brimebex.logis.R
import com.brimebex.logis.data.models.DownloadRequirement
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.Requirement
import com.brimebex.logis.data.remote.RemoteService
import com.brimebex.logis.data.remote.request.DriverStatusRequest
import com.brimebex.logis.data.remote.request.FailureRequestX
import com.brimebex.logis.data.remote.responses.driverstatus.DriverStatusResponse
import com.brimebex.logis.data.remote.responses.orders.complete.CompleteOrderResponse
import com.brimebex.logis.data.remote.responses.orders.failure.FailureOrderResponse
import com.brimebex.logis.data.remote.responses.orders.failure.GetReasonsResponse
import com.brimebex.logis.data.remote.responses.orders.start.StartOrderResponse
import com.brimebex.logis.domain.repository.OrderRepository
import com.brimebex.logis.extensions.mapNetworkErrors
import com.brimebex.logis.extensions.withDefaultSchedulers
import com.brimebex.logis.util.Util

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A single instance is injected; it holds no mutable state of its own, only the Context and the
 * RemoteService.
 */
@Singleton
class OrderRepositoryImpl @Inject constructor(private val context: Context,private val remoteService: RemoteService) :
    OrderRepository {

    private val TAG = OrderRepositoryImpl::class.java.simpleName

    /**
     * Builds one Order per element of apiResult.data, so an empty data list gives an empty result.
     * A statusId of null or outside 1 to 5 gets the assigned label and icon, while the stored
     * statusId stays the raw value or 0. For example, statusId 7 gives the assigned label,
     * ic_assigned and statusId 7.
     */
    override fun getOrder(): Single<List<Order>> {
        return remoteService.getOrders()
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map { apiResult ->

                apiResult.data.map { data ->

                    // Status ids: 1 unassigned, 2 assigned, 3 in transit, 4 completed, 5 failed.
                    // Order type ids: 1 pick up, 2 delivery.
                    Order(
                        deliveryPointName = data.deliveryPointName ?: "",
                        description = data.description ?: "",
                        fromDateTime = data.fromDateTime ?: "",
                        fromTime = data.fromTime ?: "",
                        hint = data.hint ?: "",
                        id = data.id ?: 0,
                        location = data.location ?: "",
                        orderDate = data.orderDate ?: "",
                        orderNumber = data.orderNumber ?: "",
                        orderTypeId = data.orderTypeId ?: 0,
                        recipientName = data.recipientName ?: "",
                        recipientPhone = data.recipientPhone ?: "",
                        status = when (data.statusId) {
                            // Each label is looked up through Util.getStringByLocal with the
                            // injected Context rather than read from the raw response, so the
                            // status text depends on that lookup.
                            1 -> Util.getStringByLocal(context, R.string.unassigned)
                            2 -> Util.getStringByLocal(context, R.string.assigned)
                            3 -> Util.getStringByLocal(context, R.string.in_transit)
                            4 -> Util.getStringByLocal(context, R.string.completed_success)
                            5 -> Util.getStringByLocal(context, R.string.fail)
                            else -> Util.getStringByLocal(context, R.string.assigned)
                        },
                        statusId = data.statusId ?: 0,
                        toDateTime = data.toDateTime ?: "",
                        toTime = data.toTime ?: "",
                        orderType = when (data.orderTypeId) {
                            // An orderTypeId of null or any value other than 1 or 2 leaves
                            // orderType as an empty string. The orderTypeIcon below uses
                            // ic_arrow_up only for type 1, so type 2, null and unknown types all
                            // get ic_blue_arrow.
                            1 -> Util.getStringByLocal(context, R.string.pick_up)
                            2 -> Util.getStringByLocal(context, R.string.delivery)
                            else -> ""
                        },
                        statusIcon = when (data.statusId) {
                            // The icon uses the same ids as the status label, so label and icon
                            // change together for ids 1 to 5. The three unnamed arguments that
                            // follow are always an empty string, an empty string and 0L.
                            1 -> R.drawable.ic_unassigned
                            2 -> R.drawable.ic_assigned
                            3 -> R.drawable.ic_in_transit
                            4 -> R.drawable.ic_succeeded
                            5 -> R.drawable.ic_failed
                            else -> R.drawable.ic_assigned
                        },
                        "",
                        "",
                        0L,
                        orderTypeIcon = if (data.orderTypeId == 1) R.drawable.ic_arrow_up else R.drawable.ic_blue_arrow
                    )
                }
            }
    }

    /**
     * Passes the order id to the service and returns its response without mapping.
     */
    override fun startOrder(id: Int): Single<StartOrderResponse> {
        return remoteService.startOrder(id)
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

    /**
     * The photo, barcode and signature image parts and the barCode body may be null. orderId and
     * comments must be given.
     */
    override fun completeOrder(
        id: Int,
        orderId: RequestBody,
        photoImage: MultipartBody.Part?,
        barcodeImage: MultipartBody.Part?,
        signatureImage: MultipartBody.Part?,
        comments: RequestBody,
        barCode: RequestBody?
    ): Single<CompleteOrderResponse> {
        // Passes all multipart parts through in the service's parameter order.
        return remoteService.completeOrder(id, orderId, photoImage, barcodeImage, signatureImage, comments, barCode)
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

    /**
     * Sends the failure details with the order id and returns the service response as is.
     */
    override fun failureOrder(id: Int, failureRequest: FailureRequestX): Single<FailureOrderResponse>{
        return remoteService.failureOrder(id, failureRequest)
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

    /**
     * Calls getReasonsFailures on the service under this repository's getFailureReasons name.
     */
    override fun getFailureReasons(): Single<GetReasonsResponse> {
        return remoteService.getReasonsFailures()
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

    /**
     * Copies id and name from each element without defaults, unlike the order and download
     * mappings.
     */
    override fun getRequirementDelivery(id: Int): Single<List<Requirement>> {
        return remoteService.getRequirementDelivery(id)
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map { apiResult ->

                apiResult.data.map { data ->

                    Requirement(
                        id = data.id,
                        name = data.name
                    )
                }
            }
    }

    /**
     * Null description, file and name become empty strings, and a null noteId or orderId becomes
     * 0.
     */
    override fun getDownloadRequirement(id: Int): Single<List<DownloadRequirement>> {
        return remoteService.getDownloadRequirement(id)
            .withDefaultSchedulers()
            .mapNetworkErrors()
            .map { apiResult ->

                apiResult.data.map { data ->

                    DownloadRequirement(
                        description = data.description ?: "",
                        file = data.file ?: "",
                        name = data.name ?: "",
                        noteId = data.noteId ?: 0,
                        orderId = data.orderId ?: 0
                    )
                }
            }
    }

    /**
     * Sends the driver status request and returns the service response without mapping.
     */
    override fun putDriverStatus(driverStatusRequest: DriverStatusRequest): Single<DriverStatusResponse> {
        return  remoteService.putDriverStatus(driverStatusRequest)
            .withDefaultSchedulers()
            .mapNetworkErrors()
    }

}
