/*
 * Hilt module installed in the singleton component; it declares no bindings.
 */
package com.galvibex.android.feature.daily_checkin.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Module

@Module
@InstallIn(SingletonComponent::class)
class DailyCheckinModule
