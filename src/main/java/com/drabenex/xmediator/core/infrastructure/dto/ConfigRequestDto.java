/*
 * Bundles the app, SDK, device and user property payloads with the test and verbose flags into one
 * Gson-serialized request body; the constructor only stores what it is given.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ConfigRequestDto {
    @SerializedName(value = "app")
    @NotNull
    private final AppInfo app;
    @SerializedName(value = "sdk")
    @NotNull
    private final SdkInfoDto sdk;
    /**
     * The Java field testMode is written under the JSON key "test"; as a primitive boolean it is
     * always written and never null.
     */
    @SerializedName(value = "test")
    private final boolean testMode;
    @SerializedName(value = "verbose")
    private final boolean verbose;
    @SerializedName(value = "device")
    @NotNull
    private final DeviceDTO device;
    @SerializedName(value = "user_properties")
    @NotNull
    private final UserAttributesDto userProperties;

    public ConfigRequestDto(
            @NotNull AppInfo appInfo,
            @NotNull SdkInfoDto sdkInfoDto,
            boolean testMode,
            boolean verbose,
            @NotNull DeviceDTO deviceDto,
            @NotNull UserAttributesDto userAttributesDto) {
        this.app = appInfo;
        this.sdk = sdkInfoDto;
        this.testMode = testMode;
        this.verbose = verbose;
        this.device = deviceDto;
        this.userProperties = userAttributesDto;
    }
}
