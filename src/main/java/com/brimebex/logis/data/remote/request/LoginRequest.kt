/*
 * Body for loginUser, carrying the app version and mobile number as strings.
 */
package com.brimebex.logis.data.remote.request

data class LoginRequest(
    val AppVersion: String,
    val MobileNumber: String
)
