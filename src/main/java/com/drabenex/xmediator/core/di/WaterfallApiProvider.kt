package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi

internal object WaterfallApiProvider : ClassProvider<WaterfallApi>(::waterfallApi)

/**
 * The base URL, converter and interceptors all come from DIComponent.retrofit in RetrofitProvider.
 */
private fun waterfallApi(): WaterfallApi = DIComponent.retrofit.create(WaterfallApi::class.java)
