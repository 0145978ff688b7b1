/*
 * Bundle keys shared by newInstance and onCreate for the two fragment parameters.
 */
@file:JvmName("SignatureFragmentKt")

package com.brimebex.logis.ui.dashboard.delivery.signature

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
