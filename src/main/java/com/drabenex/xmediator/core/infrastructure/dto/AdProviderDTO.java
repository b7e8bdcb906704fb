/*
 * Holds a name and a string-to-string map that Gson reads from JSON, and turns both into a
 * MediationNetworkMapping.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

// JSON
public final class AdProviderDTO {

    @SerializedName("name")
    @NotNull
    private String name;

    /**
     * Gson leaves this null when the networks key is absent, despite the NotNull mark.
     */
    @SerializedName("networks")
    @NotNull
    private Map<String, String> networks;

    @NotNull
    public final MediationNetworkMapping toDomain() {
        return new MediationNetworkMapping(name, networks);
    }
}
