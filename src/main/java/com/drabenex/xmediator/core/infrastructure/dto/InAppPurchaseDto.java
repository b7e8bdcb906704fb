/*
 * Holds one purchase summary line under short Gson keys: an optional sku, a purchase count, a USD
 * amount and an optional unconsumed count.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class InAppPurchaseDto {
    @SerializedName(value = "sku")
    @Nullable
    private final String sku;
    @SerializedName(value = "pc")
    private final int purchaseCount;
    @SerializedName(value = "usd")
    private final double usdAmount;
    /**
     * The count is boxed so it can be null; TimeframeStatsDto.Mapper always passes null here.
     */
    @SerializedName(value = "unc")
    @Nullable
    private final Integer unconsumedCount;

    public InAppPurchaseDto(@Nullable String sku, int purchaseCount, double usdAmount, @Nullable Integer unconsumedCount) {
        this.sku = sku;
        this.purchaseCount = purchaseCount;
        this.usdAmount = usdAmount;
        this.unconsumedCount = unconsumedCount;
    }
}
