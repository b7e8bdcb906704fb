/*
 * Registers a builder for a default CoroutineDispatchers, built with no arguments.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.utils.CoroutineDispatchers

internal object CoroutineDispatchersProvider : ClassProvider<CoroutineDispatchers>(::coroutineDispatchers)

private fun coroutineDispatchers() = CoroutineDispatchers()
