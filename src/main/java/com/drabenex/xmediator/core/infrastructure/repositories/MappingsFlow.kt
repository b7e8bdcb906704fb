/*
 * Exposes stored mediation mappings as a cold flow of string-keyed maps. Each preferences snapshot
 * from the wrapped flow is read under the repository's mappings key. The value is parsed as JSON
 * with the repository's Gson and converted to domain mappings before it is emitted downstream.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingsFlow(
    private val flow: Flow<Preferences>,
    private val repository: MediationMappingsRepository,
) : Flow<Map<String, MediationNetworkMapping>> {

    override suspend fun collect(collector: FlowCollector<Map<String, MediationNetworkMapping>>) {
        flow.collect(MappingsFlowCollector(collector, repository))
    }

    private class MappingsFlowCollector(
        private val collector: FlowCollector<Map<String, MediationNetworkMapping>>,
        private val repository: MediationMappingsRepository,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            runCatching {
                value[repository.mappingsKey] ?: "{}"
            }.mapCatching { json ->
                repository.gson.fromJson<Map<String, MediationNetworkMappingSerializable>>(
                    json, MappingsTypeToken().type
                ).mapValues { MediationNetworkMapping((it.value.name), (it.value.networks)) }.also {
                    XMediatorLogger.debug(InitLogTags.mappings) { "mapping returned from local: $it" }
                }
            }.onFailure { error ->
                XMediatorLogger.warning(InitLogTags.mappings) { "Failed: $error" }
            }.onSuccess {
                // Emission sits outside the catching chain, so a failed parse is only logged and
                // skipped, while errors thrown downstream still propagate; a missing key parses as
                // an empty map.
                collector.emit(it)
            }
        }
    }
}
