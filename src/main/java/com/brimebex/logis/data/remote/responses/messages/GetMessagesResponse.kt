/*
 * Wraps a list of keyed message entries, each a Data with a Value.
 */
package com.brimebex.logis.data.remote.responses.messages

data class GetMessagesResponse(
    val data: List<Data>
)
