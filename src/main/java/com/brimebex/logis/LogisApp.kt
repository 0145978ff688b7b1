/*
 * Sets up the app process: builds the Dagger graph, stores the app in static fields, sends logging
 * to logcat and a CSV file, starts Firebase and resolves the saved language. The static context
 * and instance are filled in onCreate, so nothing may read them before it runs. setLanguages
 * stores the language in preferences; getLanguages reads it back through Util.checkDeviceLanguage
 * and caches it in language.
 */
package com.brimebex.logis

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.AppComponent
import com.brimebex.logis.di.DaggerAppComponent
import com.brimebex.logis.util.Util
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.squareup.leakcanary.LeakCanary
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.plugins.RxJavaPlugins

class LogisApp : DaggerApplication() {

    /**
     * Built while the app is constructed. onCreate injects this same graph, and
     * applicationInjector hands it to Dagger.
     */
    private val appComponent = DaggerAppComponent.builder()
        .application(this)
        .build()

    /**
     * Null until getLanguages runs. onCreate calls getLanguages through its log line, so the field
     * has a value afterwards.
     */
    var language: String? = null

    /** The property form of getLanguages(), under another JVM name so the two do not clash. */
    val languages: String @JvmName("languagesProperty") get() = getLanguages()

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        // Any error that reaches RxJava's global handler is dropped here and not passed to the
        // default handling.
        RxJavaPlugins.setErrorHandler { }
        appComponent.inject(this)
        LeakCanary.isInAnalyzerProcess(this)
        context = this
        instance = this
        initLogger()
        FirebaseApp.initializeApp(this)
        Log.i("mylangauge", getLanguages())
    }

    fun setLanguages(language: String) {
        // An empty string is not stored, so the language saved before stays in effect.
        if (TextUtils.isEmpty(language)) return
        DispachingAppPreference.getInstance(this)
            .putString(DispachingAppPreference.KEY_LANGUAGE, language)
    }

    fun getLanguages(): String {
        val language =
            Util.checkDeviceLanguage(
                DispachingAppPreference.getInstance(this)
                    .getString(DispachingAppPreference.KEY_LANGUAGE, "")!!
            )
        this.language = language
        return language
    }

    private fun initLogger() {
        Logger.addLogAdapter(AndroidLogAdapter())
        val csvFormatStrategy = CsvFormatStrategy.newBuilder()
            .build()
        // From here on, every Logger call writes to logcat and also writes a CSV line to disk.
        Logger.addLogAdapter(DiskLogAdapter(csvFormatStrategy))
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return appComponent
    }

    companion object {

        /**
         * Assigned in onCreate. Because it is lateinit, reading it earlier throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        var instance: LogisApp? = null
            /**
             * The JVM name keeps this getter apart from getInstance() below, which would otherwise
             * clash with it.
             */
            @JvmName("instanceProperty") get
            private set

        fun getInstance(): LogisApp? = instance
        lateinit var component: AppComponent
    }
}
