/*
 * Reads optional remote and local logger sections from JSON and maps them into one
 * LoggersConfiguration.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class LoggersConfigDTO {

    @SerializedName("remote")
    @Nullable
    private RemoteLoggersDTO remote;

    @SerializedName("local")
    @Nullable
    private LocalLoggersDTO local;

    @NotNull
    public final LoggersConfiguration toDomain() {
        return new LoggersConfiguration(((remote != null) ? remote.toDomain() : null), ((local != null) ? local.toDomain() : null));
    }
}
