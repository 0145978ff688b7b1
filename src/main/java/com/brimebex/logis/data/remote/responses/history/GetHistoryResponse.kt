/*
 * Pairs a list of Data records with a separate integer totalRecords count.
 */
package com.brimebex.logis.data.remote.responses.history

data class GetHistoryResponse(
    val data: List<Data>,
    val totalRecords: Int
)
