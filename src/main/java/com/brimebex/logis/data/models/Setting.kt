/*
 * Defines a Room row in the settings table, keyed by its string id, holding company, driver,
 * contact and logo values.
 */
package com.brimebex.logis.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class Setting (
    val companyId : Int,
    val driverId : Int,
    val email : String,
    @PrimaryKey val id : String,
    val logo : String,
    val logoData : String,
    val mobileCode : String,
    val mobileNo : String,
    val name : String,
    val userTypeId : Int
)
