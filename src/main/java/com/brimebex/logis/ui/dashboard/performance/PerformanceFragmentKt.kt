/*
 * Holds the bundle keys that newInstance writes and onCreate reads back.
 */
@file:JvmName("PerformanceFragmentKt")

package com.brimebex.logis.ui.dashboard.performance

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
