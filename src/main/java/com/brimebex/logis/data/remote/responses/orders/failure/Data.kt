/*
 * Pairs a non-null integer id with two non-null strings, nameAr and nameEn.
 */
package com.brimebex.logis.data.remote.responses.orders.failure

data class Data(val id: Int, val nameAr: String, val nameEn: String)
