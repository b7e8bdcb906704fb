/*
 * Holds retry settings read from JSON and turns them into a RetryPolicy; it also defines value
 * equality, hashing and a readable string.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ClampUtils;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryDto {
    /**
     * The fields are neither final nor set by a constructor. Gson fills them by reflection, and a
     * key missing from the JSON leaves its field at 0.
     */
    @SerializedName(value = "initial_delay_millis")
    private long initialDelayMillis;
    @SerializedName(value = "limit")
    private int limit;
    @SerializedName(value = "base")
    private int base;

    @NotNull
    public final RetryPolicy toDomain() {
        // The three values are passed on unchanged, with no range checks.
        return new RetryPolicy(initialDelayMillis, limit, base);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // instanceof also returns false for null, so equals(null) is false.
        if (!(o instanceof RetryDto)) return false;

        RetryDto retryDto = (RetryDto) o;

        if (initialDelayMillis != retryDto.initialDelayMillis) return false;
        if (limit != retryDto.limit) return false;
        return base == retryDto.base;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit delay into an int; a delay of 5000 gives 5000, and times
        // 31 that is 155000.
        int result = Long.hashCode(this.initialDelayMillis) * 31;
        result = ClampUtils.clamp(this.limit, result, 31);
        return Integer.hashCode(this.base) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("RetryDTO(initialDelayMillis=");
        sb.append(this.initialDelayMillis);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(", base=");
        return ToStringFormatter.format(sb, this.base, ')');
    }
}
