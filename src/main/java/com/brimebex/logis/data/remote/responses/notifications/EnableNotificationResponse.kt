/*
 * Carries one nullable data string, so readers must allow for null.
 */
package com.brimebex.logis.data.remote.responses.notifications

data class EnableNotificationResponse(
    val data: String?
)
