/*
 * Hilt entry point that lets code without injection obtain the singleton-scoped AdsManager from
 * the application component.
 */
package com.galvibex.android.app.di

import com.galvibex.android.feature.ads.manager.AdsManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdsEntryPoint {
    fun adsManager(): AdsManager
}
