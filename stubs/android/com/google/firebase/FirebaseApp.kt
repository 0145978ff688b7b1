// Stand-in for Firebase's com.google.firebase.FirebaseApp (no push service can be had offline):
// initializeApp keeps the application context for FirebaseInstanceId.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        internal var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            synchronized(this) {
                // one application per process; a new one (e.g. the next Robolectric test) replaces it
                if (default?.applicationContext !== context.applicationContext) default = FirebaseApp(context.applicationContext)
                return default
            }
        }
    }
}
