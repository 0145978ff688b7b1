/*
 * Describes one history record, and every field is nullable, so callers must handle any value
 * being absent.
 */
package com.brimebex.logis.data.remote.responses.history

/**
 * Status comes both as text and as a numeric statusId, and duration comes as text and as integer
 * seconds.
 */
data class Data(
    val deliveryPointName: String?,
    val deliveryRequirementsCount: Int?,
    val description: String?,
    val driverComments: String?,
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
    val toTime: String?,
    val totalDuration: String?,
    val totalDurationInSec: Int?
)
