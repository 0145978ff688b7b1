/*
 * Wraps a single non-null string payload under the field named data.
 */
package com.brimebex.logis.data.remote.responses.driverstatus

data class DriverStatusResponse(
    val data: String
)
