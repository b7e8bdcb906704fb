/*
 * Immutable pair of a timeout and a threshold, both longs under the JSON keys timeout and
 * threshold, with value equality over both.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// JSON
public final class ConfidenceDTO {

    @SerializedName("timeout")
    private final long timeout;

    @SerializedName("threshold")
    private final long threshold;

    public ConfidenceDTO(long timeout, long threshold) {
        this.timeout = timeout;
        this.threshold = threshold;
    }

    public final long getThreshold() {
        return threshold;
    }

    public final long getTimeout() {
        return timeout;
    }

    /**
     * Using instanceof is enough here because the class is final, so no subclass can break the
     * symmetry of equals.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfidenceDTO)) return false;

        ConfidenceDTO that = (ConfidenceDTO) o;

        if (timeout != that.timeout) return false;
        return threshold == that.threshold;
    }

    @Override
    public final int hashCode() {
        // Folds the two hashes as 31*h(timeout)+h(threshold). For small values Long.hashCode is
        // the value itself, so timeout 5 and threshold 2 give 157.
        int result = Long.hashCode(timeout);
        result = 31 * result + Long.hashCode(threshold);
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return new StringBuilder("ConfidenceDTO(timeout=").append(timeout).append(", threshold=").append(threshold).append(')').toString();
    }
}
