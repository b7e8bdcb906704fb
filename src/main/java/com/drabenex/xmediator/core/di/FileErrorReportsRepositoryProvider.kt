package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage

internal object FileErrorReportsRepositoryProvider : ClassProvider<CrashErrorStorage>(::fileErrorReportsRepository)

/**
 * Crash and ANR reports are kept as files in the app's cache until they are sent.
 */
private fun fileErrorReportsRepository(): CrashErrorStorage = DIComponent.run {
    CrashErrorStorage(application, standardClockTimeProvider)
}
