package com.brimebex.logis.data.models

/**
 * Equality, hashCode and copy() compare every field listed here, including logoData.
 */
data class Setting (
    val companyId : Int,
    val driverId : Int,
    val email : String,
    val id : String,
    val logo : String,
    val logoData : String,
    val mobileCode : String,
    val mobileNo : String,
    val name : String,
    val userTypeId : Int
)
