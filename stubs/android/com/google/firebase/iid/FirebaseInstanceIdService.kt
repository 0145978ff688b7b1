// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService: a Service that calls
// onTokenRefresh when started with the INSTANCE_ID_EVENT action (sent by FirebaseInstanceId when it
// makes a new token).
package com.google.firebase.iid

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseInstanceIdService : Service() {

    open fun onTokenRefresh() {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_INSTANCE_ID_EVENT) onTokenRefresh()
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT"
    }
}
