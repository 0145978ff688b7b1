/*
 * Holds issued access and refresh tokens with their type and lifetime.
 */
package com.brimebex.logis.data.remote.responses.token

data class Data(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)
