/*
 * Body for signOut, carrying only the refresh token string.
 */
package com.brimebex.logis.data.remote.request

data class SignOutRequest(
    val refreshToken: String
)
