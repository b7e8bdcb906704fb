/*
 * Turns either a recorded process exit or a caught error into an ErrorReport. Each report gets an
 * id from idSupplier, a random UUID shortened by HelperMethodsKt.short_, and the A/B tests held by
 * SdkConfigurationRepository at build time. Exit reports take their type, component and message
 * from the exit reason code, use a thread count of 0 and no toggles. Error reports take the type
 * from the caller, read the live thread count and current toggles, and flatten the stack frames
 * into one string.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.service;

import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.domain.initialization.entities.AbTest;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.AppExitImportance;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.XMediatorApplicationExitInfo;
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSource;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.drabenex.xmediator.core.utils.HelperMethodsKt;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ErrorReportFactory {
    @NotNull public final Clock clock;
    /**
     * Called once per report, so two reports built from the same input still get different ids.
     */
    @NotNull public final Function0<String> idSupplier;

    public ErrorReportFactory(@NotNull Clock clock) {
        this.idSupplier = () -> generateId();
        this.clock = clock;
    }

    @NotNull
    public final ErrorReport buildExitReport(@NotNull XMediatorApplicationExitInfo exitInfo) {
        // Maps the exit reason code to a (type, component) pair. For example, reason 3 gives
        // ("anr", "system"), and any code not listed, such as 0 or 13, falls to ("exit",
        // "unknown").
        Pair<String, String> typeAndComponent;
        switch (exitInfo.reason) {
            case 1: typeAndComponent = TuplesKt.to("crash", "exit_jvm"); break;
            case 3: typeAndComponent = TuplesKt.to("anr", "system"); break;
            case 12: typeAndComponent = TuplesKt.to("crash", "initialization_failure"); break;
            case 4: typeAndComponent = TuplesKt.to("crash", "low_memory"); break;
            case 9: typeAndComponent = TuplesKt.to("exit", "other"); break;
            case 5: typeAndComponent = TuplesKt.to("crash", "excessive_resource"); break;
            case 8: typeAndComponent = TuplesKt.to("crash", "dependency_died"); break;
            case 7: typeAndComponent = TuplesKt.to("exit", "user_stopped"); break;
            case 11: typeAndComponent = TuplesKt.to("exit", "permission_change"); break;
            case 6: typeAndComponent = TuplesKt.to("exit", "user_requested"); break;
            case 2: typeAndComponent = TuplesKt.to("crash", "native"); break;
            case 10: typeAndComponent = TuplesKt.to("crash", "signaled"); break;
            default: typeAndComponent = TuplesKt.to("exit", "unknown"); break;
        }
        String type = typeAndComponent.component1();
        String component = typeAndComponent.component2();
        // Logs the exit info under the APP-EXIT-REPORTER category through a lambda that calls
        // describeExitInfo.
        XMediatorLogger.INSTANCE.debug_brL6HTI(Category.constructor_impl("APP-EXIT-REPORTER"), () -> describeExitInfo(exitInfo));
        String id = idSupplier.invoke();
        long timestamp = exitInfo.timestamp;
        // Readable reason name for the message, kept in step with the switch above. An unlisted
        // code keeps its number, so reason 0 becomes "UNKNOWN(0)".
        String reasonName = exitInfo.reason == 1 ? "CRASH" :
                exitInfo.reason == 2 ? "CRASH_NATIVE" :
                        exitInfo.reason == 3 ? "ANR" :
                                exitInfo.reason == 4 ? "LOW_MEMORY" :
                                        exitInfo.reason == 5 ? "EXCESSIVE_RESOURCE_USAGE" :
                                                exitInfo.reason == 6 ? "USER_REQUESTED" :
                                                        exitInfo.reason == 7 ? "USER_STOPPED" :
                                                                exitInfo.reason == 8 ? "DEPENDENCY_DIED" :
                                                                        exitInfo.reason == 9 ? "OTHER" :
                                                                                exitInfo.reason == 10 ? "SIGNALED" :
                                                                                        exitInfo.reason == 11 ? "PERMISSION_CHANGE" :
                                                                                                exitInfo.reason == 12 ? "INITIALIZATION_FAILURE" :
                                                                                                        "UNKNOWN(" + exitInfo.reason + ")";
        String description = exitInfo.description;
        AppExitImportance importance = exitInfo.importance;
        int status = exitInfo.status;
        // For reason 3 with a null description and status 0, this yields "Process exit: ANR
        // [importance=X, status=0]", where X is the importance's string form. A non-null
        // description is inserted after the reason name, preceded by " - ".
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Process exit: ").append(reasonName);
        if (description != null) {
            messageBuilder.append(" - ").append(description);
        }
        messageBuilder.append(" [importance=").append(importance).append(", status=").append(status).append("]");
        String message = messageBuilder.toString();
        // Exit reports describe a process that has already ended, so no live thread count is read.
        // The fixed 0 differs from buildErrorReport's Thread.activeCount().
        Integer threadCount = 0;
        String stacktrace = exitInfo.trace;
        Set<String> toggles = SetsKt.emptySet();
        // Read from the repository's static field at build time, as in buildErrorReport.
        List<AbTest> abTests = SdkConfigurationRepository.abTests;
        return new ErrorReport(id, type, timestamp, component, message, threadCount, stacktrace, toggles, abTests);
    }

    /**
     * Builds a report for a caught error. The caller supplies the type and message, and the
     * component is the ErrorSource's name.
     */
    public final ErrorReport buildErrorReport(String type, ErrorSource source,
                                              String message, StackTraceElement[] stackTrace) {
        String id = idSupplier.invoke();
        // Epoch seconds
        long timestamp = System.currentTimeMillis() / 1000;
        String component = source.name;
        // Thread.activeCount() is only an estimate of live threads in the current thread's group.
        Integer threadCount = Integer.valueOf(Thread.activeCount());
        // Joins each frame's string form with "|" and no prefix or postfix. The limit of -1 means
        // no truncation, so the "..." marker never appears. Two frames give
        // "a.B.c(B.java:1)|a.D.e(D.java:2)", and an empty array gives "".
        String stacktrace = ArraysKt.joinToString(stackTrace, "|", "", "", -1, "...", null);
        // Snapshot of the toggles enabled at the moment the report is built.
        Set<String> toggles = XMediatorToggles.INSTANCE.getAll();
        List<AbTest> abTests = SdkConfigurationRepository.abTests;
        return new ErrorReport(id, type, timestamp, component, message, threadCount, stacktrace, toggles, abTests);
    }

    /**
     * Default id source for idSupplier. It shortens a random UUID through HelperMethodsKt.short_.
     */
    public static final String generateId() {
        UUID uuid = UUID.randomUUID();
        return HelperMethodsKt.short_(uuid);
    }

    /**
     * The text relies on XMediatorApplicationExitInfo's toString for the details.
     */
    public static final String describeExitInfo(XMediatorApplicationExitInfo exitInfo) {
        return "Building application exit report: " + exitInfo;
    }
}
