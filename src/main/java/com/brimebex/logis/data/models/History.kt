package com.brimebex.logis.data.models

import java.io.Serializable

/**
 * A past order as the history list shows it; the adapter reads the status colour and icon as
 * colorStatus and statusIcon.
 */
data class History(
    val deliveryPointName: String,
    val deliveryRequirementsCount: Int,
    val description: String,
    val driverComments: String,
    val fromDateTime: String,
    val fromTime: String,
    val hint: String,
    val id: Int,
    val location: String,
    val orderDate: String,
    val orderNumber: String,
    val orderTypeId: Int,
    val recipientName: String,
    val recipientPhone: String,
    val status: String,
    val statusId: Int,
    val toDateTime: String,
    val toTime: String,
    val totalDuration: String,
    val totalDurationInSec: Int,
    val statusDrawableID: Int,
    val typeDrawableID: String,
    val tasksLength: String,
    val itemColor: Int
) : Serializable {
    val statusIcon get() = statusDrawableID
    val colorStatus get() = itemColor
}
