package com.drabenex.xmediator.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.drabenex.xmediator.core.infrastructure.datastore.WaterfallCacheDataStore
import com.drabenex.xmediator.core.infrastructure.repositories.StringListStore

/**
 * The cache keeps one key a placement and clears by wiping its whole store, so it has a store of
 * its own, apart from the SDK's preferences.
 */
private val Context.waterfallCacheStore: DataStore<Preferences> by preferencesDataStore(name = "xmediator_waterfall_cache")

internal object WaterfallCacheProvider : ClassProvider<WaterfallCacheDataStore>(::waterfallCache)

private fun waterfallCache(): WaterfallCacheDataStore =
    WaterfallCacheDataStore(DIComponent.getApplication().applicationContext.waterfallCacheStore, StringListStore())
