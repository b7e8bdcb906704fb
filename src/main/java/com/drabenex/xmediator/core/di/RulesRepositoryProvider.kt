/*
 * Registers a builder that makes a new ErrorSourceRepository, with no arguments, under the rules
 * repository name.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.ErrorSourceRepository

internal object RulesRepositoryProvider : ClassProvider<ErrorSourceRepository>(::rulesRepository)

private fun rulesRepository(): ErrorSourceRepository = ErrorSourceRepository()
