/*
 * Wraps token data with the server's result code and success flag.
 */
package com.brimebex.logis.data.remote.responses.token

data class RefreshTokenResponse(
    val data: Data,
    val resultCode: String,
    val success: Boolean
)
