/*
 * Groups driver, order and user ids with the driver's and the order's coordinates. The coordinates
 * and the timestamp are all held as Strings.
 */
package com.brimebex.logis.data.remote.request

data class SocketRequest(
    val DriverId: Int,
    val DriverStatusId: Int,
    val Latitude: String,
    val Longitude: String,
    val OrderId: Int,
    val OrderLat: String,
    val OrderLong: String,
    val TimeStamp: String,
    val UserId: Int)
