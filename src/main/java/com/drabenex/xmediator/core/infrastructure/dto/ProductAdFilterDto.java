/*
 * Holds the optional ad_types, ad_spaces and skus lists read from JSON. Each stays null when its
 * key is absent, and each getter returns its list exactly as stored.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ProductAdFilterDto {
    @SerializedName("ad_types")
    @Nullable
    private List<String> adTypes;
    @SerializedName("ad_spaces")
    @Nullable
    private List<String> adSpaces;
    @SerializedName("skus")
    @Nullable
    private List<String> skus;

    @Nullable
    public final List<String> getAdSpaces() {
        return this.adSpaces;
    }

    @Nullable
    public final List<String> getAdTypes() {
        return this.adTypes;
    }

    @Nullable
    public final List<String> getSkus() {
        return this.skus;
    }
}
