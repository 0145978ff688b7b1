// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: a Service that
// turns a MESSAGING_EVENT start (its extras are the message data) into onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_MESSAGING_EVENT) {
            val extras = intent.extras
            val data = extras?.keySet()?.associateWith { extras.get(it)?.toString() ?: "" } ?: emptyMap()
            onMessageReceived(RemoteMessage(data))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
    }
}
