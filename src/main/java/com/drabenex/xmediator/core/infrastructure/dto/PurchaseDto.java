/*
 * Holds one purchase for serialization: id, session, event timestamp, amount, currency, and an
 * optional sku and name, all stored unchanged.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseDto {
    @SerializedName("id")
    @NotNull
    private final String id;
    @SerializedName("session_id")
    @NotNull
    private final String sessionId;
    /**
     * The constructor stores what it is given; InitRequest.Mapper fills this field with the domain
     * timestamp divided by 1000.
     */
    @SerializedName("event_timestamp")
    private final long eventTimestamp;
    /**
     * The amount is a double and the currency a separate string; no rounding or currency
     * conversion happens here.
     */
    @SerializedName("amount")
    private final double amount;
    @SerializedName("currency")
    @NotNull
    private final String currency;
    @SerializedName("sku")
    @Nullable
    private final String sku;
    @SerializedName("name")
    @Nullable
    private final String name;

    public PurchaseDto(
            @NotNull String id,
            @NotNull String sessionId,
            long eventTimestamp,
            double amount,
            @NotNull String currency,
            @Nullable String sku,
            @Nullable String name) {
        this.id = id;
        this.sessionId = sessionId;
        this.eventTimestamp = eventTimestamp;
        this.amount = amount;
        this.currency = currency;
        this.sku = sku;
        this.name = name;
    }
}
