/*
 * A SharedPreferences.Editor that stores nothing: every put, remove and clear returns this same
 * object so chained calls keep working, and apply and commit discard whatever was queued.
 */
package com.galvibex.android.app.utility

import android.content.SharedPreferences

internal object EmptyEditor : SharedPreferences.Editor {
    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = this

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = this

    override fun clear(): SharedPreferences.Editor = this

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = this

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = this

    override fun remove(key: String?): SharedPreferences.Editor = this

    /**
     * Reports success although nothing was written, so callers that check the result never take a
     * failure path.
     */
    override fun commit(): Boolean = true

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        this

    override fun apply() {}

    override fun putString(key: String?, value: String?): SharedPreferences.Editor =
        this
}
