/*
 * Wraps under data a list of this package's Data entries, each with id, nameAr and nameEn.
 */
package com.brimebex.logis.data.remote.responses.orders.failure

data class GetReasonsResponse(val data: List<Data>)
