/*
 * Hilt module installed in the singleton component, but it declares no bindings or providers.
 */
package com.galvibex.android.feature.ads.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AdsModule
