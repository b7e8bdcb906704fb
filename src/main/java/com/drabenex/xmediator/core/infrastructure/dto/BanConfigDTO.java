/*
 * Reads a ban configuration from JSON and turns it into a CacheExpiry.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class BanConfigDTO {

    @SerializedName("max_sec")
    private long maxSec;

    @SerializedName("exclude_ban")
    @Nullable
    private Boolean excludeBan;

    @SerializedName("ban_max_rec")
    @Nullable
    private Integer banMaxRec;

    @NotNull
    public final CacheExpiry toDomain() {
        // max_sec is in seconds and becomes milliseconds, so 30 becomes 30000. A missing
        // exclude_ban counts as false, while banMaxRec passes through and may stay null.
        return new CacheExpiry(TimeUnit.SECONDS.toMillis(maxSec), (excludeBan != null) ? excludeBan : false, banMaxRec);
    }
}
