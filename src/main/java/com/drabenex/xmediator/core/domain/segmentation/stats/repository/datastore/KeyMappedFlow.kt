/*
 * Adapts a preferences flow into a flow of strings by wrapping the downstream collector. Each
 * upstream snapshot is looked up under DataStoreSessionConfigRepository.CONFIG_KEY and forwarded
 * in the same order, with no buffering or filtering.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored configuration JSON (or null) for every preferences snapshot.
internal class KeyMappedFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(KeyMappingCollector(collector))
    }

    private class KeyMappingCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[DataStoreSessionConfigRepository.CONFIG_KEY])
        }
    }
}
