// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: the token is made on the
// device and kept in SharedPreferences, so it stays the same across starts. A newly made token is
// announced as the real service does: an INSTANCE_ID_EVENT start of the app's
// FirebaseInstanceIdService, whose onTokenRefresh then runs.
package com.google.firebase.iid

import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context) {

    val token: String?
        get() = synchronized(FirebaseInstanceId::class.java) {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString(KEY_TOKEN, null)?.let { return@synchronized it }
            val made = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_TOKEN, made).apply()
            context.startService(Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(context.packageName))
            made
        }

    companion object {
        private const val PREFS = "firebase_instance_id"
        private const val KEY_TOKEN = "token"

        @JvmStatic
        fun getInstance(): FirebaseInstanceId {
            val app = FirebaseApp.default
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
            return FirebaseInstanceId(app.applicationContext)
        }
    }
}
