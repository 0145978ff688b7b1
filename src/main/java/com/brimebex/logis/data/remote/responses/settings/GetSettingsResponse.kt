/*
 * Wraps one non-null Data record under the field name data.
 */
package com.brimebex.logis.data.remote.responses.settings

data class GetSettingsResponse(
    val data: Data
)
