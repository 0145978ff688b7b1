/*
 * Holds a login result's tokens; refresh_token defaults to null when omitted.
 */
package com.brimebex.logis.data.remote.responses.login

data class LoginResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String? = null,
    val token_type: String
)
