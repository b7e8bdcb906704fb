/*
 * Maps a DataStore preferences flow to the nullable string stored under one key by wrapping the
 * downstream collector, so each upstream snapshot produces exactly one emission.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the string stored under [key] for every preferences snapshot of [upstream].
internal class PreferenceStringFlow(
    private val upstream: Flow<Preferences>,
    private val key: String
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StringKeyCollector(collector, key))
    }

    private class StringKeyCollector(
        private val collector: FlowCollector<String?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A key absent from the snapshot gives null, which is emitted rather than skipped.
            collector.emit(value[stringPreferencesKey(key)])
        }
    }
}
