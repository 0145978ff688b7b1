package com.brimebex.logis.data

import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.AppComponent
import com.brimebex.logis.testing.idleUntil
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.robolectric.RuntimeEnvironment

/** The graph LogisApp built for this test's application. */
fun appGraph(): AppComponent =
    LogisApp::class.java.getDeclaredField("appComponent").apply { isAccessible = true }
        .get(RuntimeEnvironment.getApplication()) as AppComponent

/** Stores the server settings as the sign-in URL dialog does; drops the preference singleton of an earlier test. */
fun storeServers(baseUrl: String, authUrl: String) {
    DispachingAppPreference::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    val prefs = DispachingAppPreference.getInstance(RuntimeEnvironment.getApplication())
    prefs.putString(BaseConstant.BASE_URL, baseUrl)
    prefs.putString(BaseConstant.BASE_AUTH_URL, authUrl)
}

/** Subscribes and runs the main looper until the Single ends. */
fun <T> Single<T>.await(): TestObserver<T> {
    val observer = test()
    idleUntil { observer.valueCount() + observer.errorCount() > 0 }
    return observer
}
