package com.galvibex.android.feature.seasonprogress.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings of its own.
 */
@Module
@InstallIn
class SeasonProgressModule
