/*
 * Registers a builder for the crash tracker, which reports crashes through a report action and
 * reads stack traces with the error attribution service as its parser.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashTracker
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.ReportCrashAction

internal object CrashHandlerProvider : ClassProvider<CrashTracker>(::crashHandler)

/**
 * Crashes are stored through the same errorReportFactory and fileErrorReportsRepository as ANRs.
 */
private fun crashHandler(): CrashTracker = DIComponent.run {
    CrashTracker(
        action = ReportCrashAction(
            errorReportFactory,
            fileErrorReportsRepository,
        ),
        stackParser = errorAttributionService
    )
}
