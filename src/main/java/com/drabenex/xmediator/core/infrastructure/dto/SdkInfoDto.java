/*
 * Holds the SDK description sent to the server: a version fixed by the constructor, an optional
 * client version and a map of adapter versions.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkInfoDto {
    @SerializedName(value = "sdk_version")
    @NotNull
    private final String sdkVersion;
    @SerializedName(value = "client_version")
    @Nullable
    private final String clientVersion;
    @SerializedName(value = "adapter_versions")
    @NotNull
    private final Map<String, String> adapterVersions;

    public SdkInfoDto(@Nullable String clientVersion, @NotNull LinkedHashMap<String, String> adapterVersions) {
        this.sdkVersion = "1.139.0";
        this.clientVersion = clientVersion;
        // The map reference is kept, not copied, so later changes to the caller's map appear when
        // this object is serialized.
        this.adapterVersions = adapterVersions;
    }
}
