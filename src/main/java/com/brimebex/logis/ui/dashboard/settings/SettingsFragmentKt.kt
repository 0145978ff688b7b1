/*
 * Bundle argument keys for the settings package, visible only inside this file.
 */
package com.brimebex.logis.ui.dashboard.settings

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
