/*
 * Pairs a message key with a Value that holds its ar and en texts.
 */
package com.brimebex.logis.data.remote.responses.messages

data class Data(
    val key: String,
    val value: Value
)
