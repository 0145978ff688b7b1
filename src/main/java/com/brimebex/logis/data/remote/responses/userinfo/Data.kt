/*
 * Holds a user's display name and image URL from the server.
 */
package com.brimebex.logis.data.remote.responses.userinfo

data class Data(
    val imgUrl: String,
    val name: String
)
