package com.brimebex.logis.ui.dashboard.delivery.complete

/**
 * Must stay equal to the keys CompleteOrderFragmentArgs reads.
 */
private const val ARG_PARAM = "arg_delivery"
private const val ARG_PARAM_ORDER = "arg_order_id"
