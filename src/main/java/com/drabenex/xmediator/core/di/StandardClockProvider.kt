/*
 * Registers a builder that makes a StandardClockTimeProvider with no arguments, to serve as the
 * standard clock.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.core.StandardClockTimeProvider

internal object StandardClockProvider : ClassProvider<StandardClockTimeProvider>(::standardClockTimeProvider)

private fun standardClockTimeProvider() = StandardClockTimeProvider()
