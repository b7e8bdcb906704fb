package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.AnrHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.SaveAnr

internal object AnrHandlerProvider : ClassProvider<AnrHandler>(::anrHandler)

/**
 * SaveCrash in CrashHandlerProvider is built from the same errorReportFactory and
 * fileErrorReportsRepository, so ANR and crash reports go to one store.
 */
private fun anrHandler(): AnrHandler = DIComponent.run {
    AnrHandler(
        application = application,
        errorAttributionService = errorAttributionService,
        saveAnr = SaveAnr(
            errorReportFactory = errorReportFactory,
            fileErrorReportsRepository = fileErrorReportsRepository
        ),
    )
}
