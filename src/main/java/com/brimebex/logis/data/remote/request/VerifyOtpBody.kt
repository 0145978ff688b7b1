/*
 * Holds a token string and an integer otp, and data-class equality compares both.
 */
package com.brimebex.logis.data.remote.request

data class VerifyOtpBody(
    val validatedToken: String,
    val otp: Int
)
