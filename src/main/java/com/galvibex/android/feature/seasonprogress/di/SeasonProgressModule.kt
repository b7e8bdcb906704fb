/*
 * Hilt module installed in the singleton component that declares no bindings.
 */
package com.galvibex.android.feature.seasonprogress.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SeasonProgressModule
