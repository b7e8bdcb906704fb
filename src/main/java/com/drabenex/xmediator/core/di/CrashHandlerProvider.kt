package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.SaveCrash

internal object CrashHandlerProvider : ClassProvider<CrashHandler>(::crashHandler)

/**
 * Built like AnrHandlerProvider but without the application.
 */
private fun crashHandler(): CrashHandler = DIComponent.run {
    CrashHandler(
        saveCrash = SaveCrash(
            errorReportFactory = errorReportFactory,
            fileErrorReportsRepository = fileErrorReportsRepository,
        ),
        errorAttributionService = errorAttributionService
    )
}
