/*
 * Pairs the error-report factory with the crash error storage, so both can be handed on as one
 * object. It only holds the two references given to its constructor.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.init.domain;

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory;

import org.jetbrains.annotations.NotNull;

public final class ErrorTrackingComponents {
    @NotNull
    public final ErrorReportFactory reporter;
    @NotNull
    public final CrashErrorStorage crashTracker;

    public ErrorTrackingComponents(@NotNull ErrorReportFactory reporter, @NotNull CrashErrorStorage crashTracker) {
        this.reporter = reporter;
        this.crashTracker = crashTracker;
    }
}
