/*
 * Registers a builder for the notifier repository, which wraps the events API that DIComponent
 * exposes as notifierApi.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.repositories.NotifierRepositoryDefault

internal object NotifierRepositoryProvider : ClassProvider<NotifierRepositoryDefault>(::notifierRepository)

private fun notifierRepository(): NotifierRepositoryDefault {
    val notifierApi = DIComponent.notifierApi
    return NotifierRepositoryDefault(notifierApi)
}
