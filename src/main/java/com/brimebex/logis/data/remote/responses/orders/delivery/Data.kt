/*
 * Pairs a non-null integer id with a non-null name, both fixed at construction.
 */
package com.brimebex.logis.data.remote.responses.orders.delivery

data class Data(val id: Int, val name: String)
