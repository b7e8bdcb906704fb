/*
 * Stores waterfall responses as JSON strings in a preferences DataStore, one entry per placement
 * id, and rebuilds them on load. Saving drops instances excluded by the placement filter, splits
 * the confidence object into two nullable fields of a cached DTO, and writes the JSON under a key
 * equal to the placement id. An in-memory list of ids saved by this object makes repeat saves
 * no-ops until clearCache empties both the store and the list. Loading reads one snapshot through
 * PreferenceStringFlow and converts the cached DTO back with fixed cache-related values.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.dto.ConfidenceDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.repositories.PlacementFilter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

internal class WaterfallCacheDataStore(
    private val dataStore: DataStore<Preferences>,
    private val placementFilter: PlacementFilter,
) : WaterfallCache {

    private val gson = Gson()
    /**
     * This list lives only in memory, so a new instance starts empty while the DataStore may still
     * hold entries, and its first save for an id overwrites the stored one.
     */
    private val savedPlacementIds = mutableListOf<String>()

    override suspend fun saveWaterfall(placementId: String, waterfall: WaterfallResponseDto) {
        if (!savedPlacementIds.contains(placementId)) {
            // excludedIds() is called once for each instance; for example, with excluded ids [a]
            // and instances [a, b], only b is cached.
            val filtered = waterfall.instances.filter { instance -> !placementFilter.excludedIds().contains(instance.id) }
            val confidenceTimeout = waterfall.confidence?.timeout
            val confidenceThreshold = waterfall.confidence?.threshold
            val cachedWaterfall = CachedWaterfallDTO(waterfall.waterfallId, waterfall.autoRefresh, waterfall.autoLoadDelay,
                confidenceThreshold, confidenceTimeout, filtered, waterfall.notifyParams)
            val serialized = gson.toJson(cachedWaterfall)
            XMediatorLogger.info(Category.WaterfallCache) { serializedWaterfallMessage(serialized) }
            try {
                dataStore.edit { it[stringPreferencesKey(placementId)] = serialized }
            } catch (e: Exception) {
                XMediatorLogger.error(Category.WaterfallCache) { saveErrorMessage() }
                XMediatorLogger.debug(Category.WaterfallCache) { exceptionMessage(e) }
            }
            // The id is recorded even when the edit above threw, so a later save for the same id
            // is skipped.
            savedPlacementIds.add(placementId)
            XMediatorLogger.info(Category.WaterfallCache) { savePlacementMessage(placementId) }
        } else {
            XMediatorLogger.info(Category.WaterfallCache) { alreadySavedMessage(placementId) }
        }

    }

    override suspend fun clearCache() {
        XMediatorLogger.info(Category.WaterfallCache) { cleanMessage() }
        dataStore.edit { it.clear() }
        // The store is cleared before the list, so if edit throws, the list keeps its ids.
        savedPlacementIds.clear()
    }

    override suspend fun loadWaterfall(placementId: String): WaterfallResponseDto? {
        // first() takes a single snapshot of the store and yields the value under placementId, or
        // null when no entry exists.
        val first = PreferenceStringFlow(dataStore.data, placementId).first()
        if (first == null) return null
        val waterfall: WaterfallResponseDto?
        try {
            waterfall = toWaterfall(gson.fromJson(first, CachedWaterfallDTO::class.java))

        } catch (e: Exception) {
            XMediatorLogger.error(Category.WaterfallCache) { deserializeErrorMessage(placementId) }
            return null
        }
        return waterfall
    }

    private companion object {
        fun cleanMessage() = "Cache to clean"

        fun saveErrorMessage() = "An error occurred while saving waterfall in cache"

        fun deserializeErrorMessage(placementId: String) =
            "An error occurred deserializing cached waterfall for placementId: $placementId"

        fun exceptionMessage(e: Exception) = "exception: $e"

        fun alreadySavedMessage(placementId: String) =
            "PlacementId: $placementId already saved"

        fun serializedWaterfallMessage(serialized: String) = "Serialized waterfall: $serialized"

        fun savePlacementMessage(placementId: String) = "Save placementId: $placementId"

        fun toWaterfall(cachedWaterfall: CachedWaterfallDTO): WaterfallResponseDto = WaterfallResponseDto(
            waterfallId = cachedWaterfall.waterfallId,
            autoRefresh = cachedWaterfall.autoRefresh,
            autoLoadDelay = cachedWaterfall.autoloadDelay,
            confidence = cachedWaterfall.confidenceTimeout?.let { timeout ->
                cachedWaterfall.confidenceThreshold?.let { threshold ->
                    ConfidenceDTO(
                        timeout,
                        threshold
                    )
                }
            },
            instances = cachedWaterfall.instances,
            notifyParams = cachedWaterfall.notifyParams?.filterValues { it != null }?.mapValues { it.value!! },
            nextPhase = null,
            serverBidsInstanceCaching = false,
            cacheReason = "cb",
            resolutionExtraTime = null,
        )
    }
}
