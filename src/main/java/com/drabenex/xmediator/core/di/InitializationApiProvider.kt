package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.InitApi

internal object InitializationApiProvider : ClassProvider<InitApi>(::initializationApi)

/**
 * The base URL, converter and interceptors all come from DIComponent.retrofit in RetrofitProvider.
 */
private fun initializationApi(): InitApi = DIComponent.retrofit.create(InitApi::class.java)
