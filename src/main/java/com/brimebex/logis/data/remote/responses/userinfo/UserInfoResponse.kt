/*
 * Wraps user info data with a result code and success flag.
 */
package com.brimebex.logis.data.remote.responses.userinfo

data class UserInfoResponse(
    val data: Data,
    val resultCode: String,
    val success: Boolean
)
