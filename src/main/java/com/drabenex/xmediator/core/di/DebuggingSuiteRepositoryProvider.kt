/*
 * Registers a builder for the debugging suite repository, which is constructed from the network
 * repository that DIComponent exposes.
 */
package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuiteRepositoryDefault

internal object DebuggingSuiteRepositoryProvider : ClassProvider<DebuggingSuiteRepositoryDefault>(::debuggingSuiteRepository)

private fun debuggingSuiteRepository(): DebuggingSuiteRepositoryDefault = DIComponent.run {
    DebuggingSuiteRepositoryDefault(networkRepository)
}
