/*
 * Wraps under data a list of the download package's Data entries, whose fields may each be null.
 */
package com.brimebex.logis.data.remote.responses.orders.delivery.download

data class GetDownRequirementResponse(val data: List<Data>)
