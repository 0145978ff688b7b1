/*
 * Handles refreshes of the Firebase instance-ID token. It stores the new token in
 * DispachingAppPreference, then announces it with a local broadcast and an EventBus post. The
 * service registers itself on EventBus when a refresh arrives and unregisters in onDestroy.
 */
package com.brimebex.logis.firebaseservice

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirebaseIDService : FirebaseInstanceIdService() {

    override fun onTokenRefresh() {

        // EventBus throws if an object that is already registered is registered again, so repeated
        // refreshes must check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Get updated InstanceID token.
        val refreshedToken = FirebaseInstanceId.getInstance().token!!
        // The !! above throws if Firebase has no token yet, so nothing is stored in that case.
        Logger.i("Refreshed token: $refreshedToken")
        DispachingAppPreference.getInstance(this).putString(BaseConstant.KEY_REFRESH_TOKEN, refreshedToken)
        // This writes the same key a second time, after the broadcast.
        updateDeviceToken()
    }

   fun updateDeviceToken() {
        val intent = Intent(BaseConstant.KEY_NOTIFICATION_REFRESH_TOKEN)
        LocalBroadcastManager.getInstance(LogisApp.getInstance()!!).sendBroadcast(
            intent
        )
        DispachingAppPreference.getInstance(this).putString(
            BaseConstant.KEY_REFRESH_TOKEN,
            FirebaseInstanceId.getInstance().token ?: ""
        )
        EventBus.getDefault().post(BaseConstant.KEY_REFRESH_TOKEN_EVENT)


    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {

    }

}
