/*
 * Registers a builder that makes the events API as a Retrofit proxy from DIComponent's Retrofit.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.EventsApi

internal object NotifierApiProvider : ClassProvider<EventsApi>(::notifierApi)

private fun notifierApi(): EventsApi {
    val retrofit = DIComponent.retrofit
    return retrofit.create(EventsApi::class.java)
}
