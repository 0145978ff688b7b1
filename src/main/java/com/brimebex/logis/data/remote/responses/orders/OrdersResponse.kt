/*
 * Pairs a list of order Data with a separate non-null totalRecords count.
 */
package com.brimebex.logis.data.remote.responses.orders

data class OrdersResponse(
    val data: List<Data>,
    val totalRecords: Int
)
