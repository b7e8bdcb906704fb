/*
 * Holds the app identity sent to the server under Gson field names, and fills in the platform
 * itself.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AppInfo {
    @SerializedName(value = "app_key")
    @NotNull
    private final String appKey;
    @SerializedName(value = "platform")
    @NotNull
    private final String platform;
    @SerializedName(value = "bundle_id")
    @NotNull
    private final String bundleId;
    @SerializedName(value = "app_version")
    @NotNull
    private final String appVersion;

    public AppInfo(@NotNull String appKey, @NotNull String bundleId, @NotNull String appVersion) {
        this.appKey = appKey;
        // The platform is not a constructor argument, so every instance serializes "platform" as
        // "android".
        this.platform = "android";
        this.bundleId = bundleId;
        this.appVersion = appVersion;
    }
}
