/*
 * Holds a profile record in which every field is nullable, so readers must handle missing values;
 * id is a String while companyId, driverId and userTypeId are Ints.
 */
package com.brimebex.logis.data.remote.responses.settings

data class Data(
    val companyId: Int?,
    val driverId: Int?,
    val email: String?,
    val id: String?,
    val logo: String?,
    val logoData: String?,
    val mobileCode: String?,
    val mobileNo: String?,
    val name: String?,
    val userTypeId: Int?
)
