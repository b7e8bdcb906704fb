/*
 * Supplies the container's UptimeClockTimeProvider, built with no arguments and exposed with its
 * concrete type.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider

internal object UptimeClockProvider : ClassProvider<UptimeClockTimeProvider>(::uptimeClockTimeProvider)

private fun uptimeClockTimeProvider() = UptimeClockTimeProvider()
