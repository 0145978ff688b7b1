/*
 * Holds one code and message pair, both as required non-null strings.
 */
package com.brimebex.logis.data.remote.responses.error

data class Detail(
    val code: String,
    val message: String
)
