/*
 * Keeps values in one private preferences file, opened again from the application context on each
 * call. The accessor functions all return that same file. The boolean helpers and
 * isNewRegistration read and write through it. Writes use apply, so they are visible in memory at
 * once and reach disk later.
 */
package com.galvibex.android.app.utility

import android.content.Context
import android.content.SharedPreferences
import com.galvibex.android.app.AppController

/**
 * Preferences that outlive a logout: install UUID (key_app_uuid), push token and its upload flag,
 * referral codes, onboarding flags and the new-registration mark.
 */
object UnchangingPrefsUtils {
    /**
     * A different name opens a separate file, and values already stored under this name would no
     * longer be read.
     */
    private const val PREFS_NAME = "unchanging_prefs"
    private const val KEY_NEW_REGISTRATION = "key_new_registration"
    private const val KEY_SIGNED_UP = "key_signed_up"

    @JvmStatic
    fun unchangingPrefs(): SharedPreferences =
        AppController.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(): SharedPreferences = unchangingPrefs()

    @JvmStatic
    fun preferences(): SharedPreferences = unchangingPrefs()

    @JvmStatic
    fun getPrefs(): SharedPreferences = unchangingPrefs()

    @JvmStatic
    fun getSharedPreferences(): SharedPreferences = unchangingPrefs()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = unchangingPrefs().getBoolean(key, defaultValue)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background, so a read right after sees the value, but a
        // process death before the write can lose it.
        unchangingPrefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = setBoolean(key, value)

    /**
     * Reads as false when the key was never written.
     */
    @JvmStatic
    var isNewRegistration: Boolean
        get() = getBoolean(KEY_NEW_REGISTRATION, false)
        set(value) = setBoolean(KEY_NEW_REGISTRATION, value)

    @JvmStatic
    fun markNewRegistration(value: Boolean) {
        isNewRegistration = value
    }

    @JvmStatic
    fun setSignedUp(value: Boolean) = setBoolean(KEY_SIGNED_UP, value)
}
