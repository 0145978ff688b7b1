/*
 * Describes one order with ids, dates, times, recipient and status; every property is nullable, so
 * each read needs a null check or default.
 */
package com.brimebex.logis.data.remote.responses.orders

data class Data(
    val deliveryPointName: String?,
    val description: String?,
    val fromDateTime: String?,
    val fromTime: String?,
    val hint: String?,
    val id: Int?,
    val location: String?,
    val orderDate: String?,
    val orderNumber: String?,
    val orderTypeId: Int?,
    val recipientName: String?,
    val recipientPhone: String?,
    val status: String?,
    val statusId: Int?,
    val toDateTime: String?,
    val toTime: String?
)
