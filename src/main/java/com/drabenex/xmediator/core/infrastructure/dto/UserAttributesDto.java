/*
 * Gathers a user's attributes under the JSON keys set by SerializedName: app user id, install
 * date, lifetime purchase count and spend, purchase currency, and a custom property map. Every
 * field is set once through the constructor.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAttributesDto {
    @Nullable
    @SerializedName("app_user_id")
    private final String appUserId;
    @Nullable
    @SerializedName("$install_date")
    private final Long installDate;
    @Nullable
    @SerializedName("$lt_iap_count")
    private final Integer iapCount;
    @Nullable
    @SerializedName("$lt_iap_spend")
    private final Double iapSpend;
    @Nullable
    @SerializedName("$iap_currency")
    private final String iapCurrency;
    /**
     * The one field declared non-null. It is written under the $cp key and may hold values of any
     * type.
     */
    @NotNull
    @SerializedName("$cp")
    private final Map<String, Object> customProperties;

    public UserAttributesDto(@Nullable String appUserId, @Nullable Long installDate, @Nullable Integer iapCount, @Nullable Double iapSpend, @Nullable String iapCurrency, @NotNull Map<String, ?> customProperties) {
        this.appUserId = appUserId;
        this.installDate = installDate;
        this.iapCount = iapCount;
        this.iapSpend = iapSpend;
        this.iapCurrency = iapCurrency;
        // The wildcard map is only cast, not copied, so later changes to the caller's map show
        // through this field.
        this.customProperties = (Map<String, Object>)customProperties;
    }
}
