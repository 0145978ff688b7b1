/*
 * Body for sendMobileToken, pairing an operating-system type with a token.
 */
package com.brimebex.logis.data.remote.request

data class SendTokenRequest(
    val osType: String,
    val token: String
)
