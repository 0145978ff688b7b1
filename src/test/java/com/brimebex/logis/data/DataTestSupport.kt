package com.brimebex.logis.data

import com.brimebex.logis.LogisApp
import com.brimebex.logis.di.AppComponent
import com.brimebex.logis.testing.idleUntil
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.robolectric.RuntimeEnvironment

/** The graph LogisApp built for this test's application. */
fun appGraph(): AppComponent =
    LogisApp::class.java.getDeclaredField("appComponent").apply { isAccessible = true }
        .get(RuntimeEnvironment.getApplication()) as AppComponent

/** Subscribes and runs the main looper until the Single ends. */
fun <T> Single<T>.await(): TestObserver<T> {
    val observer = test()
    idleUntil { observer.valueCount() + observer.errorCount() > 0 }
    return observer
}
