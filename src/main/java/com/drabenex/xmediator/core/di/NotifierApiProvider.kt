package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.NotifierApi

internal object NotifierApiProvider : ClassProvider(::notifierApi)

/**
 * The base URL, converter and interceptors all come from DIComponent.retrofit in RetrofitProvider.
 */
private fun notifierApi(): NotifierApi {
    val retrofit = DIComponent.retrofit
    return retrofit.create(NotifierApi::class.java)
}
