/*
 * Defines a Room row in the users table keyed by access_token; only fullname and username may be
 * null.
 */
package com.brimebex.logis.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class User (
    @PrimaryKey var access_token: String,
    var expires_in: Int,
    var token_type: String,
    var fullname: String?=null,
    var username: String?=null,
    var photo: String,
    var refreshToken:String
)
