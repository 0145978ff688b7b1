/*
 * Holds one non-null string under data, the same shape as CompleteOrderResponse.
 */
package com.brimebex.logis.data.remote.responses.orders.failure

data class FailureOrderResponse(val data: String)
