package com.brimebex.logis.extensions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Results reach the ViewModels on the main thread, and an error event is shown once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainThreadDeliveryTest {

    @Test
    fun withDefaultSchedulersWorksOffTheMainThreadAndDeliversOnIt() {
        var worker: Thread? = null
        var receiver: Thread? = null
        Single.fromCallable { Thread.currentThread() }.withDefaultSchedulers()
            .subscribe { t -> worker = t; receiver = Thread.currentThread() }
        val deadline = System.currentTimeMillis() + 5000
        while (receiver == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertSame(Looper.getMainLooper().thread, receiver)
        assertNotSame(receiver, worker)
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()
        event.observe(owner, Observer { first.add(it) })
        event.value = "blocked"
        event.observe(owner, Observer { later.add(it) })
        assertEquals(listOf("blocked"), first)
        assertEquals(emptyList<String>(), later)
    }
}
