/*
 * Delivery-note view model that keeps an injected Context and declares no methods.
 */
package com.brimebex.logis.ui.dashboard.delivery

import android.content.Context

import com.brimebex.logis.ui.base.BaseViewModel

import javax.inject.Inject

class DeliveryNoteViewModel @Inject constructor(
    private val context: Context) : BaseViewModel(){



}
