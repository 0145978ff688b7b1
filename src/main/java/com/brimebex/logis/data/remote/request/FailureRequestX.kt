/*
 * Body for failureOrder; orderId is sent in addition to the id in the path.
 */
package com.brimebex.logis.data.remote.request

data class FailureRequestX(
    val comments: String,
    val failureReasonId: Int,
    val orderId: Int)
