package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.infrastructure

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The tests' list lives in memory; the default groups are the ones the last init answer placed
 * the device in (SdkConfigurationRepository.abTests); forced groups are kept in the SDK's
 * preferences, so a forced group outlives the app and goes with the next SDK start.
 */
internal class HybridABTestRepository(private val dataStore: DataStore<Preferences>) : ABTestRepository {
    @Volatile
    private var abTests: List<ABTest> = emptyList()

    override fun list(): List<ABTest> = abTests

    override fun save(abTests: List<ABTest>) {
        this.abTests = abTests
    }

    override fun getDefaultGroups(): Map<String, String>? =
        SdkConfigurationRepository.abTests?.associate { it.id.toString() to it.group }

    override fun getForcedGroups(): Map<String, String>? =
        runBlocking { dataStore.data.first() }.asMap()
            .mapNotNull { (key, value) ->
                if (key.name.startsWith(FORCED_PREFIX) && value is String) key.name.removePrefix(FORCED_PREFIX) to value else null
            }
            .toMap().takeIf { it.isNotEmpty() }

    override fun saveForceGroup(abTestId: Int, group: String) {
        runBlocking { dataStore.edit { it[forcedKey(abTestId)] = group } }
    }

    override fun removeForcedGroup(abTestId: Int) {
        runBlocking { dataStore.edit { it.remove(forcedKey(abTestId)) } }
    }

    private companion object {
        const val FORCED_PREFIX = "ab_test_forced_group_"
        fun forcedKey(abTestId: Int) = stringPreferencesKey(FORCED_PREFIX + abTestId)
    }
}
