/*
 * Wraps the app's default SharedPreferences in a single shared object with typed put and get calls
 * for numbers, booleans and strings. Each put opens its own editor and saves with apply, and each
 * get returns the stored value, or the caller's default when the key is absent. The companion
 * constants name the keys, and the nested interface holds defaults for the login and
 * first-installation flags.
 */
package com.brimebex.logis.data.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class DispachingAppPreference private constructor(context: Context) {

    private val mPreferences: SharedPreferences

    init {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun putInteger(key: String, value: Int) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // made right after sees the new value.
        mPreferences.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        mPreferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        mPreferences.edit().putString(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        mPreferences.edit().putFloat(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        mPreferences.edit().putLong(key, value).apply()
    }

    fun getInteger(key: String, defaultValue: Int): Int {
        return mPreferences.getInt(key, defaultValue)
    }

    /**
     * The return type is nullable because SharedPreferences.getString is declared nullable.
     */
    fun getString(key: String, defaultValue: String): String? {
        return mPreferences.getString(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mPreferences.getBoolean(key, defaultValue)
    }


    fun getFloat(key: String, defaultValue: Float): Float {
        return mPreferences.getFloat(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mPreferences.getLong(key, defaultValue)
    }

    interface GenericAppPreferenceDefaultValues {

        companion object {
            val DEFAULT_IS_LOGGED = false
            val DEFAULT_FIRST_INSTALLATION = true
        }
    }

    companion object {

        val FIRST_INSTALLATION = "first_installation"
        val KEYBOARD_HEIGHT="keyboard_height"
        val KEY_LANGUAGE = "language"
        val IS_LOGGED = "is_logged"
        val GOOGLE_MAP_TYPE = "googleMapType"
        val DISPLAY_TRAFFIC_IN_MAP = "displayTraffic"
        val DISPLAY_ZONES_IN_MAP = "displayZones"
        val ACCESS_TOKEN = "accessToken"

        private var mInstance: DispachingAppPreference? = null

        fun getInstance(context: Context): DispachingAppPreference {
            // Only the first call builds the object from its context; later calls return that
            // object and ignore their argument.
            if (mInstance == null) {
                synchronized(DispachingAppPreference::class.java) {
                    mInstance = DispachingAppPreference(context)
                }
            }
            return mInstance!!
        }
    }
}
