/*
 * Holds a sign-out reply: payload text, result code and success flag.
 */
package com.brimebex.logis.data.remote.responses.signout

data class SignOutResponse(
    val data: String,
    val resultCode: String,
    val success: Boolean
)
