/*
 * Reads a bulk endpoint and a token from JSON and turns them into a ServerConfiguration.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.utils.logging.config.ServerConfiguration;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServerConfigDto {
    @SerializedName(value = "bulk_endpoint")
    @Nullable
    private String bulkEndpoint;
    @SerializedName(value = "token")
    @Nullable
    private String token;

    @NotNull
    public final ServerConfiguration toServerConfiguration() {
        // Null or missing values are replaced with empty strings, so this method never passes null
        // to ServerConfiguration.
        final var bulkEndpoint = this.bulkEndpoint != null ? this.bulkEndpoint : "";
        final var token = this.token != null ? this.token : "";
        return new ServerConfiguration(bulkEndpoint, token);
    }
}
