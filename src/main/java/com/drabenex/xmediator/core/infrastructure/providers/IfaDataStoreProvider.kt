/*
 * Supplies a persistent per-install tracking ID, the "xifa", from three tiers in order: an
 * in-memory copy shared by every instance in the process, then DataStore preferences, then a newly
 * generated UUID that is written back. clearIfa drops both the stored value and the memory copy,
 * so the next loadIfa yields a new ID.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class IfaDataStoreProvider(
    val dataStore: DataStore<Preferences>,
) : TrackingInfoSource {

    private val ifaSource: AdvertisingIdSource = AdvertisingIdSource {
        readAdServicesId()
    }

    override suspend fun loadIfa(): String {
        cachedIfaFromMemory?.let { return it }
        // Only the first Preferences snapshot is read; it maps to null when the key is absent or
        // the flow emits nothing.
        val ifaFromStorage = PreferencesStringFlow(dataStore.data).firstOrNull()
        // A generated ID is persisted before it is cached and returned, so it survives process
        // restarts.
        val result = ifaFromStorage ?: ifaSource.fetchId().also { value ->
            dataStore.edit { it[IFA_KEY] = value }
        }
        cachedIfaFromMemory = result
        return result
    }

    override suspend fun clearIfa() {
        dataStore.edit { it.remove(IFA_KEY) }
        cachedIfaFromMemory = null
    }

    fun interface AdvertisingIdSource {
        fun fetchId(): String
    }

    companion object {

        /**
         * Cached IFA value to avoid reading from disk every time.
         * It is cleared when the stored IFA is removed.
         */
        var cachedIfaFromMemory: String? = null

        /**
         * Returns a new random UUID on each call, so the ID stays stable only through loadIfa's
         * caching and storage.
         */
        fun readAdServicesId(): String {
            return UUID.randomUUID().toString()
        }

        val IFA_KEY = stringPreferencesKey("xifa")
    }
}
