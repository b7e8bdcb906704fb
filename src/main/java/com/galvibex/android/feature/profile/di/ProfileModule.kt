package com.galvibex.android.feature.profile.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dependency injection module for profile feature.
 *
 * Note: ProfileViewModel uses Hilt's @HiltViewModel annotation.
 */
@Module
@InstallIn(SingletonComponent::class)
class ProfileModule {
    // ProfileViewModel is injected via @HiltViewModel
    // No explicit binding needed
}
