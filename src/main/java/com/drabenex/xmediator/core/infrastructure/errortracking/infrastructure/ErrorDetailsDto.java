/*
 * Gson-serialized form of one error's details. Each field is written under its SerializedName key;
 * for example, timestamp appears as "event_timestamp". It is nested inside ErrorReportPayload
 * under "error_details". Unlike ErrorReport, the stacktrace here is a list of strings rather than
 * one joined string, and toggles are non-null.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorDetailsDto {
    @SerializedName("event_timestamp") private final long timestamp;
    @SerializedName("type") @NotNull private final String type;
    @SerializedName("component") @Nullable private final String component;
    @SerializedName("thread_count") @Nullable private final Integer threadCount;
    @SerializedName("message") @Nullable private final String message;
    @SerializedName("stacktrace") @NotNull private final List<String> stacktrace;
    @SerializedName("toggles") @NotNull private final Set<String> toggles;

    public ErrorDetailsDto(long timestamp, @NotNull String type, @Nullable String component,
                           @Nullable Integer threadCount, @Nullable String message,
                           @NotNull List<String> stacktrace, @NotNull Set<String> toggles) {
        this.timestamp = timestamp;
        this.type = type;
        this.component = component;
        this.threadCount = threadCount;
        this.message = message;
        this.stacktrace = stacktrace;
        this.toggles = toggles;
    }
}
