/*
 * Holds one text in two forms, ar and en, both non-null.
 */
package com.brimebex.logis.data.remote.responses.messages

data class Value(
    val ar: String,
    val en: String
)
