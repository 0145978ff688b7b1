/*
 * Holds only the injected Context and adds no state or behaviour to BaseViewModel.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature

import android.content.Context
import com.brimebex.logis.ui.base.BaseViewModel
import javax.inject.Inject

class SignatureViewModel @Inject constructor(private val context: Context) : BaseViewModel() {
}
