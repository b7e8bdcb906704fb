/*
 * A SharedPreferences with no entries: every getter hands back the caller's default, contains is
 * always false, and getAll is an empty map. edit returns EmptyEditor, so writes made through it
 * are dropped and later reads still give defaults.
 */
package com.galvibex.android.app.utility

import android.content.SharedPreferences

object EmptyPreferences : SharedPreferences {

    override fun getAll(): Map<String, *> =
        emptyMap<String, Any?>()

    override fun getString(key: String?, defValue: String?): String? = defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        defValues

    override fun getInt(key: String?, defValue: Int): Int = defValue

    override fun contains(key: String?): Boolean = false

    override fun getLong(key: String?, defValue: Long): Long = defValue

    override fun getFloat(key: String?, defValue: Float): Float = defValue

    override fun edit(): SharedPreferences.Editor = EmptyEditor

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    /**
     * Listeners are not kept, so no change callback ever fires, which fits EmptyEditor never
     * changing any value.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = defValue
}
