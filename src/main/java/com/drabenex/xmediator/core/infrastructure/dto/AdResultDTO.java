/*
 * Immutable JSON payload describing one ad result: its id, partner and network names, eCPM,
 * latency figures, an optional error, extra notify parameters and a nested origin. Gson names each
 * field by its SerializedName key, and the class exposes no getters.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class AdResultDTO {

    @SerializedName("id")
    @NotNull
    private final String adId;

    @SerializedName("partner")
    @NotNull
    private final String partner;

    @SerializedName("sub_partner")
    @Nullable
    private final String subPartner;

    @SerializedName("med_key")
    @Nullable
    private final String mediationKey;

    @SerializedName("ad_network")
    @Nullable
    private final String adNetwork;

    /**
     * Kept as a float, so the eCPM carries float precision only.
     */
    @SerializedName("ecpm")
    private final float ecpm;

    @SerializedName("creative_id")
    @Nullable
    private final String creativeId;

    /**
     * A primitive, so it is always written, as 0 when unset; responseLatency below is a boxed Long
     * and is left out when null.
     */
    @SerializedName("latency")
    private final long latency;

    @SerializedName("response_latency")
    @Nullable
    private final Long responseLatency;

    @SerializedName("error")
    @Nullable
    private final String error;

    @SerializedName("notify_params")
    @Nullable
    private final Map<String, Object> notifyParams;

    /**
     * Written as a nested JSON object under the origin key, built from OriginDTO's four string
     * fields.
     */
    @SerializedName("origin")
    @Nullable
    private final OriginDTO origin;

    @SuppressWarnings("unchecked")
    public AdResultDTO(
            @NotNull String adId,
            @NotNull String partner,
            @Nullable String subPartner,
            @Nullable String mediationKey,
            @Nullable String adNetwork,
            float ecpm,
            @Nullable String creativeId,
            long latency,
            @Nullable Long responseLatency,
            @Nullable String error,
            @Nullable Map<String, ? extends Object> notifyParams,
            @Nullable OriginDTO origin
    ) {
        this.adId = adId;
        this.partner = partner;
        this.subPartner = subPartner;
        this.mediationKey = mediationKey;
        this.adNetwork = adNetwork;
        this.ecpm = ecpm;
        this.creativeId = creativeId;
        this.latency = latency;
        this.responseLatency = responseLatency;
        this.error = error;
        // The unchecked cast lets callers pass a map with any value subtype; the same map
        // reference is stored and viewed as Map<String, Object>.
        this.notifyParams = (Map<String, Object>) notifyParams;
        this.origin = origin;
    }
}
