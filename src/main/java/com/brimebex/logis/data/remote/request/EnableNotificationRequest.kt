/*
 * Body for enableNotification, pairing an integer status with a token string.
 */
package com.brimebex.logis.data.remote.request

data class EnableNotificationRequest(
    val status: Int,
    val token: String
)
