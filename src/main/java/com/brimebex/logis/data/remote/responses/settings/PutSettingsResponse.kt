/*
 * Wraps a reply whose only field, data, is a plain non-null string.
 */
package com.brimebex.logis.data.remote.responses.settings

data class PutSettingsResponse(
    val data: String
)
