/*
 * View model for the attachment screen that holds only an injected Context.
 */
package com.brimebex.logis.ui.dashboard.history.attachment

import android.content.Context
import com.brimebex.logis.ui.base.BaseViewModel
import javax.inject.Inject

class AttachmentViewModel @Inject constructor(private val context: Context) : BaseViewModel() {
}
