/*
 * Groups five properties, all nullable, so any of them may be null: three strings plus noteId and
 * orderId integers.
 */
package com.brimebex.logis.data.remote.responses.orders.delivery.download

data class Data(
    val description: String?,
    val file: String?,
    val name: String?,
    val noteId: Int?,
    val orderId: Int?
)
