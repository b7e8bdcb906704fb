package com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action;

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSource;
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.CrashErrorStorage;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Action that reports crashes to the crash storage system.
 *
 * <p>This Java implementation handles crash reporting by storing error data
 * through the crash storage infrastructure.</p>
 */
public final class ReportCrashAction {

    @NotNull
    public final ErrorReportFactory errorTrackingService;
    @NotNull
    public final CrashErrorStorage crashStorage;

    /**
     * Creates a new report crash action.
     *
     * @param errorTrackingService the service for creating error reports
     * @param crashStorage the storage system for persisting crash data
     */
    public ReportCrashAction(@NotNull ErrorReportFactory errorTrackingService, @NotNull CrashErrorStorage crashStorage) {
        this.errorTrackingService = errorTrackingService;
        this.crashStorage = crashStorage;
    }

    /**
     * Reports a throwable as a crash.
     *
     * @param throwable the throwable to report
     * @param source the error source that generated the crash
     */
    public void report(@NotNull Throwable throwable, @NotNull ErrorSource source) {
        // Records the report under type "crash" using only this throwable's own frames; frames of
        // its cause are not included, and the message may be null. The write runs on the calling
        // thread, and a failed write does not reach the caller.
        crashStorage.saveError(errorTrackingService.buildErrorReport("crash", source, throwable.getMessage(), throwable.getStackTrace()));
    }
}
