/*
 * Stores a string in mutable preferences under a string key built from the given name.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.setStringPreference(key: String, value: String) {
    set(stringPreferencesKey(key), value)
}
