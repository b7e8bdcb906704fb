package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.TestDeviceStore

internal object TestDeviceSettingsRepositoryProvider : ClassProvider<TestDeviceStore>(::testDeviceSettingsRepository)

/**
 * Kept in the SDK's preferences store, so the settings outlive the process.
 */
private fun testDeviceSettingsRepository(): TestDeviceStore = TestDeviceStore(dataStore(DIComponent.getApplication()))
