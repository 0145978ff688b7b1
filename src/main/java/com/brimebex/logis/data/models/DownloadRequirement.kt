/*
 * Immutable record with Attachment's fields but without Serializable support.
 */
package com.brimebex.logis.data.models

data class DownloadRequirement(
    val description: String,
    val file: String,
    val name: String,
    val noteId: Int,
    val orderId: Int
) {

}
