/*
 * Carries access and refresh tokens with expiry, scope and type; every field is non-null.
 */
package com.brimebex.logis.data.remote.responses.otp

data class OtpVerifyResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val token_type: String
)
