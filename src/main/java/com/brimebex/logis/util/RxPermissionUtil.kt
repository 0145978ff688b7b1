/*
 * The shared instance keeps no state. checkRxPermission subscribes to the RxPermissions request
 * stream and turns each Boolean it emits into onPermissionAllowed for true or onPermissionDenied
 * for false.
 */
package com.brimebex.logis.util

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Requests one permission through RxPermissions and reports the answer to the listener.
 */
class RxPermissionUtil private constructor() {

    interface onPermissionListener {
        fun onPermissionAllowed()
        fun onPermissionDenied()
    }

    fun checkRxPermission(rxPermissions: RxPermissions, permission: String, listener: onPermissionListener) {
        rxPermissions.request(permission).subscribe { granted ->
            if (granted) listener.onPermissionAllowed() else listener.onPermissionDenied()
        }
    }

    companion object {
        private val instance = RxPermissionUtil()

        fun getInstance(): RxPermissionUtil = instance
    }
}
