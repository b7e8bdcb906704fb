/*
 * Registers a builder for the ad buffer service, giving it the shared coroutine dispatchers and
 * the application from DIComponent.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.buffer.AdBufferServiceDefault

internal object AdBufferServiceProvider : ClassProvider<AdBufferServiceDefault>(::adBufferService)

private fun adBufferService(): AdBufferServiceDefault = DIComponent.run {
    AdBufferServiceDefault(dispatchers = coroutineDispatchers, application = application)
}
