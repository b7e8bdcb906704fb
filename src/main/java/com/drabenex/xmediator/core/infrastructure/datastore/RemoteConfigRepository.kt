/*
 * Persists a remote configuration map as one JSON string in a Preferences DataStore, then reads
 * back its circuit_breaker section. Saving serializes the whole map under a single key and
 * replaces any earlier value. Both readers block the calling thread to take the stored string and
 * parse it with Gson. Any write or parse failure is logged and becomes a neutral result instead of
 * being thrown.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.initialization.NameMappingsInitializer
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class RemoteConfigRepository(
    private val dataStore: DataStore<Preferences>
) : NameMappingsInitializer {

    private val gson = Gson()

    override suspend fun saveConfig(remoteConfig: Map<String, Any?>) {
        try {
            // Serialization runs inside the edit transform, so a Gson failure there is caught by
            // the handler below along with storage errors.
            dataStore.edit { settings ->
                val remoteConfigSerialized = gson.toJson(remoteConfig)
                settings[remoteConfigKey] = remoteConfigSerialized
            }
        } catch (exception: Exception) {
            XMediatorLogger.error(Category.remoteConfigRepository) { saveErrorMessage() }
            XMediatorLogger.debug(Category.remoteConfigRepository) { exceptionMessage(exception) }
        }
    }

    override fun hasCircuitBreaker(): Boolean {
        // Only the first emitted snapshot is taken; if the key is absent the result is null and
        // the method returns false without parsing.
        val remoteConfigValue = runBlocking {
            dataStore.data.map { settings ->
                settings[remoteConfigKey]
            }.first()
        } ?: return false

        return try {
            // Stored text that is malformed or is not a JSON object makes this throw, and the
            // method then reports false.
            gson.fromJson(remoteConfigValue, Map::class.java).containsKey("circuit_breaker")
        } catch (exception: Exception) {
            XMediatorLogger.error(Category.remoteConfigRepository) { retrieveConfigError(remoteConfigKey.name) }
            false
        }
    }

    override fun getCircuitBreakerConfig(): CircuitBreakerConfigurationDTO? {
        val remoteConfigValue = runBlocking {
            dataStore.data.map { settings ->
                settings[remoteConfigKey]
            }.first()
        } ?: return null

        return try {
            val remoteConfigMap = gson.fromJson(remoteConfigValue, Map::class.java) as Map<*, *>

            // The section is serialized again and reparsed so Gson can bind the untyped map value
            // to the typed DTO; a missing section serializes to "null", which fromJson turns into
            // a null result.
            val circuitBreakerJson = gson.toJson(remoteConfigMap["circuit_breaker"])
            gson.fromJson(circuitBreakerJson, CircuitBreakerConfigurationDTO::class.java)
        } catch (exception: Exception) {
            XMediatorLogger.error(Category.remoteConfigRepository) { retrieveConfigErrorDetail(remoteConfigKey.name) }
            null
        }
    }

    companion object {
        private val remoteConfigKey: Preferences.Key<String> =
            stringPreferencesKey("remoteConfig")

        private fun saveErrorMessage() =
            "An error occurred while saving remote config in repository"

        private fun retrieveConfigError(exception: String) = "An error occurred while retreiving config $exception"
        private fun retrieveConfigErrorDetail(detail: String) = "An error occurred while retreiving config $detail"
        private fun exceptionMessage(exception: Exception) = "exception: $exception"
    }
}
