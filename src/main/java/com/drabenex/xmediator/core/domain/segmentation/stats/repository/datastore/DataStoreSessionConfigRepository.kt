/*
 * Stores the segmentation session configuration as one JSON string in a Preferences DataStore,
 * converting it with Gson through an intermediate DTO. Saving copies the config's four components
 * into a SegmentationSessionConfigDto and writes its JSON under CONFIG_KEY inside an edit
 * transaction. Loading takes the first preferences snapshot through KeyMappedFlow, which yields
 * the stored string or null, then parses it and converts it back with toSessionConfig. A missing
 * key and a parse failure both fall through to SegmentationSessionConfig.DEFAULT.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionConfigRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.segmentationStats
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class DataStoreSessionConfigRepository(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson
) : SessionConfigRepository {

    override suspend fun saveConfig(config: SegmentationSessionConfig) {
        // Serialization errors are caught inside the edit block and only logged, so the stored
        // value stays unchanged and the call still completes normally.
        dataStore.edit { prefs ->
            try {
                XMediatorLogger.debug(Category.segmentationStats) { savingMessage(config) }
                prefs[CONFIG_KEY] = gson.toJson(
                    SegmentationSessionConfigDto(
                        config.component1(),
                        config.component2(),
                        config.component3(),
                        config.component4()
                    )
                )
            } catch (e: Exception) {
                XMediatorLogger.warning(Category.segmentationStats) { saveFailureMessage(e) }
            }
        }
    }

    override suspend fun loadConfig(): SegmentationSessionConfig? {
        XMediatorLogger.debug(Category.segmentationStats) { readingMessage() }
        return dataStore.data
            .keyMapped()
            .first()
            ?.let { value ->
                try {
                    // Malformed stored JSON is logged and becomes null here, so the elvis below
                    // replaces it with DEFAULT exactly as if nothing had been saved.
                    gson.fromJson(value, SegmentationSessionConfigDto::class.java).toSessionConfig()
                } catch (e: Exception) {
                    XMediatorLogger.warning(Category.segmentationStats) { readFailureMessage(e) }
                    null
                }
            }
            ?: SegmentationSessionConfig.DEFAULT
    }

    private fun Flow<Preferences>.keyMapped(): Flow<String?> = KeyMappedFlow(this)

    companion object {
        // KeyMappedFlow reads this same key, so renaming it orphans any configuration saved under
        // the old name.
        internal val CONFIG_KEY = stringPreferencesKey("x3m_segmentation_session_config")

        private fun savingMessage(config: SegmentationSessionConfig) =
            "Will save configuration: $config"

        private fun saveFailureMessage(e: Exception) =
            "Could not save configuration: ${e.message}"

        private fun readingMessage(): String = "Reading configuration..."

        private fun readFailureMessage(e: Exception) =
            "Could not read configuration: ${e.message}"
    }
}
