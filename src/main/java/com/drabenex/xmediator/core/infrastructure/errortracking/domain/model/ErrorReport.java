/*
 * Immutable record of one error or process-exit report, carrying an id, a type, a timestamp, a
 * component, a message, a thread count, a stacktrace, toggles and A/B tests. ErrorReportFactory
 * fills it in two ways, so the meaning of some fields depends on which builder made it.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.model;

import com.drabenex.xmediator.core.api.entities.ListJoiner;
import com.drabenex.xmediator.core.domain.initialization.entities.AbTest;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorReport {
    @NotNull public final String id;
    @NotNull public final String type;
    /**
     * Units depend on the builder: buildErrorReport stores epoch seconds, while buildExitReport
     * copies the exit info's timestamp unchanged.
     */
    public final long timestamp;
    @Nullable public final String component;
    @Nullable public final String message;
    /**
     * Exit reports always hold 0 here, and error reports hold Thread.activeCount() at build time.
     */
    @Nullable public final Integer threadCount;
    @Nullable public final String stacktrace;
    /**
     * Exit reports get an empty set, and error reports get the toggles active when they were
     * built.
     */
    @Nullable public final Set<String> toggles;
    @Nullable public final List<AbTest> abTests;

    public ErrorReport(@NotNull String id, @NotNull String type, long timestamp,
                       @Nullable String component, @Nullable String message,
                       @Nullable Integer threadCount, @Nullable String stacktrace,
                       @Nullable Set<String> toggles, @Nullable List<AbTest> abTests) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.component = component;
        this.message = message;
        this.threadCount = threadCount;
        this.stacktrace = stacktrace;
        this.toggles = toggles;
        this.abTests = abTests;
    }

    @Override
    @NotNull
    public String toString() {
        // Appends every scalar field and the "abTests=" label to the builder, then passes the
        // builder, the A/B test list and the closing ')' to ListJoiner.joinList, which produces
        // the returned text.
        return ListJoiner.joinList(new StringBuilder("ErrorReport(id=").append(id).append(", type=").append(type).append(", timestamp=")
                .append(timestamp).append(", component=").append(component).append(", message=").append(message).append(", threadCount=")
                .append(threadCount).append(", stacktrace=").append(stacktrace).append(", toggles=").append(toggles).append(", abTests="), abTests,
                ')');
    }
}
