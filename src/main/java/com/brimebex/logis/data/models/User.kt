package com.brimebex.logis.data.models

/**
 * Only fullname and username may be null; both default to null.
 */
data class User (
    var access_token: String,
    var expires_in: Int,
    var token_type: String,
    var fullname: String?=null,
    var username: String?=null,
    var photo: String,
    var refreshToken:String
)
