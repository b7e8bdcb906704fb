/*
 * Keeps two boolean flags, test device and local logs, in a preferences DataStore under fixed
 * keys. Each read takes the current stored value once and treats a missing key as false.
 * setTestDevice changes only the test flag and leaves the local-logs flag as it was.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Backed by [DataStore]
 */
internal class TestDeviceStore(private val dataStore: DataStore<Preferences>) : TestDeviceSettingsRepository {
    override suspend fun isTestDevice(): Boolean =
        dataStore.data
            .map { preferences -> preferences[isTestDeviceKey] }
            .first() ?: false

    override suspend fun setTestDevice(testDeviceSettings: TestDeviceSettings) {
        dataStore.edit { pref ->
            pref[isTestDeviceKey] = testDeviceSettings.isTestDevice
        }
    }

    override suspend fun areLocalLogsEnabled(): Boolean =
        dataStore.data
            .map { preferences -> preferences[localLogsKey] }
            .first() ?: false

    /**
     * Stores both flags: the test flag and whether local logs run.
     */
    override suspend fun save(testDeviceSettings: TestDeviceSettings) {
        dataStore.edit { pref ->
            pref[isTestDeviceKey] = testDeviceSettings.isTestDevice
            // Written in the same edit as the test flag, so a reader never sees one flag updated
            // without the other.
            pref[localLogsKey] = testDeviceSettings.enableLocalLogs
        }
    }

    private companion object {
        /**
         * Renaming either key would orphan the values already saved, which would then read as
         * false.
         */
        val isTestDeviceKey = booleanPreferencesKey("is_test_device")

        val localLogsKey = booleanPreferencesKey("local_logs_enabled")
    }
}
