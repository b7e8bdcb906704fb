/*
 * Packs a provider's status, name, version and ad-request flag into final fields whose
 * SerializedName keys give their JSON names. The class declares no getters.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ProviderInfoDto {
    @SerializedName("status")
    private final int status;
    @SerializedName("provider_name")
    @Nullable
    private final String providerName;
    @SerializedName("provider_version")
    @Nullable
    private final String providerVersion;
    @SerializedName("can_request_ads")
    @Nullable
    private final Boolean canRequestAds;

    /**
     * Only status is a primitive and always present. Name, version and the can-request-ads flag
     * may each be null.
     */
    public ProviderInfoDto(int status, @Nullable String providerName, @Nullable String providerVersion, @Nullable Boolean canRequestAds) {
        this.status = status;
        this.providerName = providerName;
        this.providerVersion = providerVersion;
        this.canRequestAds = canRequestAds;
    }
}
