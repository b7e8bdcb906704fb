package com.drabenex.xmediator.core.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal object ErrorSenderProvider : ClassProvider<CoroutineScope>(::errorSender)

/**
 * Error reports are sent off the main thread; one failed send does not cancel the others.
 */
private fun errorSender(): CoroutineScope = CoroutineScope(SupervisorJob() + DIComponent.coroutineDispatchers.IO)
