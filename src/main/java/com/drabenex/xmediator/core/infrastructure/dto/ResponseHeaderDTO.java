/*
 * Holds the string read from the x3m-response JSON key and exposes it through a getter.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ResponseHeaderDTO {

    @SerializedName("x3m-response")
    @NotNull
    private String x3mResponse;

    @NotNull
    public final String getX3mResponse() {
        return x3mResponse;
    }
}
