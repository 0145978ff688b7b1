/*
 * Body for putDriverStatus, carrying the position as strings plus an integer status id.
 */
package com.brimebex.logis.data.remote.request

data class DriverStatusRequest(
    val latitude: String,
    val longitude: String,
    val statusId: Int
)
