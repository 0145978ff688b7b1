/*
 * Wraps a response whose only field, data, is a non-null string.
 */
package com.brimebex.logis.data.remote.responses.orders.start

data class StartOrderResponse(
    val data: String
)
