/*
 * Wraps under data a list of this package's Data entries, each an id with a name.
 */
package com.brimebex.logis.data.remote.responses.orders.delivery

data class GetDeliveryRequirementResponse(val data: List<Data>)
