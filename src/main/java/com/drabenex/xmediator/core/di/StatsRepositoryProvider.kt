/*
 * Registers a builder that makes a default stats repository with no arguments.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.stats.StatsRepositoryDefault

internal object StatsRepositoryProvider : ClassProvider<StatsRepositoryDefault>(::statsRepository)

private fun statsRepository() = StatsRepositoryDefault()
