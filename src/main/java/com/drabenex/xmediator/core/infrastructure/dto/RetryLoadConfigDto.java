/*
 * Holds backoff settings read from JSON and turns them into an enabled backoff strategy; equals,
 * hashCode and toString cover the same three fields.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;
import com.drabenex.xmediator.core.domain.core.BackoffStrategy;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryLoadConfigDto {
    @SerializedName(value = "initial_delay")
    private int initialDelay;
    @SerializedName(value = "multiplier")
    private float multiplier;
    @SerializedName(value = "max_delay")
    private int maxDelay;

    @NotNull
    public final BackoffStrategy.EnabledBackoff toDomain() {
        // The values pass through unchanged; a key missing from the JSON leaves its field at 0,
        // and that 0 reaches EnabledBackoff.
        return new BackoffStrategy.EnabledBackoff(initialDelay, multiplier, maxDelay);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RetryLoadConfigDto)) return false;

        RetryLoadConfigDto retryDto = (RetryLoadConfigDto) o;

        if (initialDelay != retryDto.initialDelay) return false;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches Float.hashCode.
        if (Float.compare(multiplier, retryDto.multiplier) != 0) return false;
        return maxDelay == retryDto.maxDelay;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-based combination: with initialDelay 2, multiplier 0.0f and
        // maxDelay 10, it gives (2*31 + 0)*31 + 10 = 1932.
        int result = Integer.hashCode(initialDelay) * 31;
        result = (result + Float.hashCode(multiplier)) * 31;
        return Integer.hashCode(maxDelay) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("RetryLoadConfigurationDTO(initialDelay=");
        sb.append(this.initialDelay);
        sb.append(", multiplier=");
        sb.append(this.multiplier);
        sb.append(", maxDelay=");
        return ToStringFormatter.format(sb, this.maxDelay, ')');
    }
}
