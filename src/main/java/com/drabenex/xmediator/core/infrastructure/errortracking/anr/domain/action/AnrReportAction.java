/*
 * Records an ANR: ErrorReportFactory builds a report tagged "anr", which is handed straight to
 * CrashErrorStorage for saving.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action;

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSource;
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory;

import org.jetbrains.annotations.NotNull;

public final class AnrReportAction {
    @NotNull
    public final ErrorReportFactory errorService;
    @NotNull
    public final CrashErrorStorage crashService;

    public AnrReportAction(@NotNull ErrorReportFactory errorService, @NotNull CrashErrorStorage crashService) {
        this.errorService = errorService;
        this.crashService = crashService;
    }

    /**
     * The ErrorSource, the message text and the stack trace follow the "anr" tag in that order.
     * There is no try block, so an exception from building or saving reaches the caller.
     */
    public final void report(@NotNull ErrorSource message, @NotNull String errorMessage, @NotNull StackTraceElement[] stackTrace) {
        this.crashService.saveError(this.errorService.buildErrorReport("anr", message, errorMessage, stackTrace));
    }
}
