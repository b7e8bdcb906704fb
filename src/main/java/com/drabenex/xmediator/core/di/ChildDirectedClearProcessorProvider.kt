/*
 * Registers a builder for the child-directed clear processor, which is handed DIComponent's local
 * CMP consent repository as its consent store.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.ChildDirectedClearProcessorDefault

internal object ChildDirectedClearProcessorProvider : ClassProvider<ChildDirectedClearProcessorDefault>(::childDirectedClearProcessor)

private fun childDirectedClearProcessor(): ChildDirectedClearProcessorDefault = DIComponent.run {
    ChildDirectedClearProcessorDefault(localConsentRepository = localCmpConsentRepository)
}
