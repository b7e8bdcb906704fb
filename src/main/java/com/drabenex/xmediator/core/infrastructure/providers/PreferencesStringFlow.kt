/*
 * Turns a stream of Preferences snapshots into a stream of the stored xifa string. It emits once
 * per upstream snapshot, and emits null when IFA_KEY is absent. Work runs only when a consumer
 * collects.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesStringFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(MappingCollector(collector))
    }

    private class MappingCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[IfaDataStoreProvider.IFA_KEY])
        }
    }
}
