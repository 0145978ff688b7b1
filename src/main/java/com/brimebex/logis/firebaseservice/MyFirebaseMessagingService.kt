/*
 * Receives Firebase push messages and turns their data payload into a NotificationEntity. That
 * entity is shown as a system notification that opens MainActivity. When the app is in the
 * foreground, the same intent is also sent as a local broadcast so a running MainActivity can
 * react at once. Token-refresh handling only sends an empty local broadcast, and it relies on the
 * LogisApp singleton being initialised.
 */
package com.brimebex.logis.firebaseservice

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.util.Util
import com.orhanobut.logger.Logger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * This takes no parameters, so it does not override the Firebase callback and runs only when
     * called directly. It throws if there is no token.
     */
    fun onNewToken() {
        // Get updated InstanceID token.
        val refreshedToken = FirebaseInstanceId.getInstance().token!!
        Logger.i("Refreshed token: $refreshedToken")
        updateDeviceToken()
    }

    private fun updateDeviceToken() {
        // The broadcast has no extras, so receivers learn only that a refresh happened and must
        // read the token themselves.
        val intent = Intent(BaseConstant.KEY_NOTIFICATION_REFRESH_TOKEN)
        LocalBroadcastManager.getInstance(LogisApp.getInstance()!!).sendBroadcast(
            intent
        )
    }

    /**
     * Fills a NotificationEntity from the message data and shows it as a dialog and notification
     * while the app is in the foreground, else as a notification alone.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notificationEntity = NotificationEntity()
        // Missing keys fall back to "", so all three lateinit fields are set before the entity is
        // parceled into an intent.
        notificationEntity.title = remoteMessage.data["title"] ?: ""
        notificationEntity.message = remoteMessage.data["message"] ?: ""
        notificationEntity.eventType = remoteMessage.data["eventType"] ?: ""
        if (Util.isAppIsInBackground(applicationContext)) handleNotificationForBackground(notificationEntity)
        else handleNotificationForForeground(notificationEntity)
    }

    private fun handleNotificationForForeground(notificationDataEntity: NotificationEntity) {
        Logger.i("notification handleNotificationForForeground ")
        val pushNotification = Intent(applicationContext, MainActivity::class.java)
        // The action lets broadcast receivers filter on KEY_NOTIFICATION. The background path does
        // not set it.
        pushNotification.action = BaseConstant.KEY_NOTIFICATION
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity on top of the stack is reused
        // and receives the intent as a new intent instead of being recreated.
        pushNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        pushNotification.putExtra(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA, notificationDataEntity)
        pushNotification.putExtra(BaseConstant.KEY_COMING_FROM_NOTIFICATION, true)
        // This delivers the data immediately to a receiver registered for the action, and the
        // notification below offers the same intent for a later tap.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
        setNotificationWithPendingIntent(
            this,
            pushNotification, notificationDataEntity.title, notificationDataEntity.message
        )
    }

    private fun handleNotificationForBackground(notificationDataEntity: NotificationEntity) {
        Logger.i("notification handleNotificationForBackground ")
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA, notificationDataEntity)
        intent.putExtra(BaseConstant.KEY_COMING_FROM_NOTIFICATION, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        setNotificationWithPendingIntent(
            baseContext,
            intent, notificationDataEntity.title, notificationDataEntity.message
        )
    }

    fun setNotificationWithPendingIntent(
        context: Context,
        intent: Intent,
        title: String,
        content: String
    ) {
        // Masking keeps the low 28 bits, so the id is always below 268,435,456 and is non-negative
        // after toInt. Two calls within the same millisecond get the same id, and the second
        // notification replaces the first.
        val notificationId = (System.currentTimeMillis() and 0xfffffff).toInt()
        // The id doubles as the request code, so each notification gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites the extras only when a code repeats.
        val resultIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = NotificationCompat.Builder(this)
        notificationBuilder.setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(resultIntent)
            .setAutoCancel(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
