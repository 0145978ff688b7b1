/*
 * Groups a list of Detail entries with an integer status and several descriptive strings.
 */
package com.brimebex.logis.data.remote.responses.error

data class ErrorResponse(
    val detail: List<Detail>,
    val extensions: String,
    val instance: String,
    val status: Int,
    val title: String,
    val type: String
)
