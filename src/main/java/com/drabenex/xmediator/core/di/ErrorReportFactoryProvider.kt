/*
 * Supplies the container's ErrorReportFactory, which takes DIComponent.standardClockTimeProvider
 * as its clock, so building it also reads that dependency from the container.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory

internal object ErrorReportFactoryProvider : ClassProvider<ErrorReportFactory>(::errorReportFactory)

/**
 * Reports are stamped with wall-clock time.
 */
private fun errorReportFactory(): ErrorReportFactory = ErrorReportFactory(DIComponent.standardClockTimeProvider)
