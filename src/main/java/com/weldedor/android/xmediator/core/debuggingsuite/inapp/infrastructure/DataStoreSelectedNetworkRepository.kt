/*
 * Stores the in-app testing pick under one string key in a preferences DataStore. Reads take the
 * current snapshot, and saving or clearing is a single edit of that key.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.infrastructure

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Keeps the picked network in the SDK's preferences, so it holds across app starts. */
internal class DataStoreSelectedNetworkRepository(
    private val dataStore: DataStore<Preferences>,
) : SelectedNetworkRepository {

    /**
     * first() takes the current preferences once and stops, so the caller gets one value instead
     * of a running stream.
     */
    override suspend fun get(): String? =
        dataStore.data.map { preferences -> preferences[selectedNetworkKey] }.first()

    override suspend fun save(networkName: String) {
        dataStore.edit { preferences -> preferences[selectedNetworkKey] = networkName }
    }

    /**
     * After removal the key is absent, so get returns null.
     */
    override suspend fun clear() {
        dataStore.edit { preferences -> preferences.remove(selectedNetworkKey) }
    }

    private companion object {
        /**
         * Picks saved earlier are found only under this exact key name; renaming it loses them.
         */
        val selectedNetworkKey = stringPreferencesKey("in_app_testing_selected_network")
    }
}
