/*
 * Carries a device state snapshot for serialization: a required visibility string, an optional
 * list of partner names and three optional memory readings, all stored as given.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceStateDto {
    @SerializedName(value = "visibility")
    @NotNull
    private final String visibility;
    /**
     * The list reference is stored as passed, so changes made to it before serialization show up
     * in the output.
     */
    @SerializedName(value = "ready_partners")
    @Nullable
    private final List<String> readyPartners;
    /**
     * The memory readings are boxed Integers, so each one can be null on its own when no value is
     * available.
     */
    @SerializedName(value = "memory_app_usage")
    @Nullable
    private final Integer memoryAppUsage;
    @SerializedName(value = "memory_app_free_percentage")
    @Nullable
    private final Integer memoryAppFreePercentage;
    @SerializedName(value = "memory_app_threshold")
    @Nullable
    private final Integer memoryAppThreshold;

    public DeviceStateDto(
            @NotNull String visibility,
            @Nullable List<String> readyPartners,
            @Nullable Integer memoryAppUsage,
            @Nullable Integer memoryAppFreePercentage,
            @Nullable Integer memoryAppThreshold) {
        this.visibility = visibility;
        this.readyPartners = readyPartners;
        this.memoryAppUsage = memoryAppUsage;
        this.memoryAppFreePercentage = memoryAppFreePercentage;
        this.memoryAppThreshold = memoryAppThreshold;
    }
}
