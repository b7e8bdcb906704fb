/*
 * Stores a map of mediation network mappings in a preferences DataStore as one JSON string and
 * reads it back. Saving copies each mapping's name and networks into
 * MediationNetworkMappingSerializable, serializes the map with Gson and writes it under a single
 * key. Loading reads the current preferences once, parses that key and rebuilds domain mappings
 * under the same map keys.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MediationMappingsRepository(
    private val dataStore: DataStore<Preferences>,
    internal val gson: Gson,
) {
    /**
     * Save and load share this one key, so each save replaces the whole stored map instead of
     * merging into it.
     */
    internal val mappingsKey = stringPreferencesKey("mediation_network_mappings")

    /**
     * Save mediation network mappings to DataStore
     */
    suspend fun saveMappings(mappings: Map<String, MediationNetworkMapping>) {
        // Any failure from conversion, Gson or DataStore is logged and swallowed, so the caller
        // never learns that the save failed. Cancellation is rethrown.
        try {
            // Only name and networks are kept in the stored form; the map keys are carried over
            // unchanged.
            val serializableMappings = mappings.mapValues { (_, mapping) ->
                MediationNetworkMappingSerializable(
                    name = mapping.name,
                    networks = mapping.networks
                )
            }
            val mappingsJson = gson.toJson(serializableMappings)
            // The call suspends until DataStore has committed the edit, so the debug log only
            // follows a completed write.
            dataStore.edit { preferences ->
                preferences[mappingsKey] = mappingsJson
            }
            XMediatorLogger.debug(InitLogTags.tag) { savedMessage(mappingsJson) }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught and swallowed by the Throwable
            // branch below.
            throw e
        } catch (e: Throwable) {
            XMediatorLogger.warning(InitLogTags.tag) { failedMessage(e) }
        }
    }

    private companion object {
        fun savedMessage(json: String) =
            "Saved mediation names mappings to datastore. Content json is: $json"

        fun failedMessage(e: Throwable) =
            "Failed to save mediation names mappings: $e"
    }

    /**
     * Load mediation network mappings from DataStore
     */
    suspend fun loadMappings(): Map<String, MediationNetworkMapping> =
        dataStore.data
            .map { preferences ->
                preferences[mappingsKey]?.let { json ->
                    runCatching {
                        // A missing key, malformed JSON or any exception thrown during parsing
                        // gives null, which the elvis below turns into an empty map. first() takes
                        // only the current snapshot, so later saves are not seen.
                        gson.fromJson<Map<String, MediationNetworkMappingSerializable>>(
                            json,
                            object : TypeToken<Map<String, MediationNetworkMappingSerializable>>() {}.type
                        ).mapValues { (_, mapping) ->
                            MediationNetworkMapping(mapping.name, mapping.networks)
                        }
                    }.getOrNull()
                }
            }
            .first()
            ?: emptyMap()
}
