package com.drabenex.xmediator.core.di

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The SDK's own preferences store: one file for the process, whichever context asks. */
private val Context.sdkDataStore: DataStore<Preferences> by preferencesDataStore(name = "xmediator")

internal val Context.dataStore: DataStore<Preferences> get() = applicationContext.sdkDataStore

internal fun Context.dataStore(): DataStore<Preferences> = dataStore

internal fun dataStore(application: Application): DataStore<Preferences> = application.dataStore
