/*
 * Serializable data record of an attachment linked to a note and an order.
 */
package com.brimebex.logis.data.models

import java.io.Serializable

data class Attachment(

    val description: String,

    var file: String,
    val name: String,

    val noteId: Int,
    val orderId: Int
) : Serializable
