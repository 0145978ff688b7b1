/*
 * Holds one non-null string under data; being a data class, two instances are equal when their
 * strings are equal.
 */
package com.brimebex.logis.data.remote.responses.orders.complete

data class CompleteOrderResponse(val data: String)
