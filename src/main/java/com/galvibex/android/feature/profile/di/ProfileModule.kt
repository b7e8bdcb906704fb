package com.galvibex.android.feature.profile.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Dependency injection module for profile feature.
 *
 * Note: ProfileViewModel uses Hilt's @HiltViewModel annotation.
 */
@Module
@InstallIn
class ProfileModule {
    // ProfileViewModel is injected via @HiltViewModel
    // No explicit binding needed
}
