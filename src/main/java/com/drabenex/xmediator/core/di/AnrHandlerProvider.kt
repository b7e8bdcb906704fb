package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.AnrReportAction

internal object AnrHandlerProvider : ClassProvider<AnrTracker>(::anrHandler)

/**
 * The crash handler in CrashHandlerProvider is built from the same errorReportFactory and
 * fileErrorReportsRepository, so ANR and crash reports go to one store.
 */
private fun anrHandler(): AnrTracker = DIComponent.run {
    AnrTracker(
        application = application,
        processor = errorAttributionService,
        reporter = AnrReportAction(
            errorReportFactory,
            fileErrorReportsRepository
        ),
    )
}
