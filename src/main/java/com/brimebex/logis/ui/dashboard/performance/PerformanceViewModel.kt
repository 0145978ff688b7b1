/*
 * View model for the performance screen, which only keeps the Context it is given.
 */
package com.brimebex.logis.ui.dashboard.performance

import android.content.Context

import com.brimebex.logis.ui.base.BaseViewModel

import javax.inject.Inject

class PerformanceViewModel @Inject constructor(
    private val context: Context
) : BaseViewModel()
