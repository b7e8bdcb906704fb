/*
 * Hilt module object exposing a static accessor for the application's AppComponent.
 */
package com.galvibex.android.app.di

import com.galvibex.android.app.AppController

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object FeatureBindingsModule {

    @JvmStatic
    fun getAppComponent(): AppComponent {
        return (AppController.appContext as AppController).getAppComponent()
    }
}
