/*
 * Reads the history_hours and max_history_hours integers from JSON and converts them into a Stats
 * value. It also gives value equality, hashing and a string form built from both counts.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;
import com.drabenex.xmediator.core.domain.initialization.entities.Stats;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatsDto {
    @SerializedName("history_hours")
    private int historyHours;
    @SerializedName("max_history_hours")
    private int maxHistoryHours;

    @NotNull
    public final Stats toDomain() {
        return new Stats(this.historyHours, this.maxHistoryHours);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StatsDto)) {
            // The instanceof check also rejects null, so equals(null) returns false.
            return false;
        } else {
            StatsDto otherDto = (StatsDto)other;
            if (this.historyHours != otherDto.historyHours) {
                return false;
            } else {
                // Equal only when both hour counts match, which keeps equals consistent with
                // hashCode.
                return this.maxHistoryHours == otherDto.maxHistoryHours;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.historyHours);
        // 31-based combination: historyHours 2 and maxHistoryHours 5 give 2 * 31 + 5 = 67.
        return result * 31 + Integer.hashCode(this.maxHistoryHours);
    }

    @Override
    @NotNull
    public final String toString() {
        // The builder already holds the prefix and the first count; ToStringFormatter receives it
        // with maxHistoryHours and the closing parenthesis.
        return ToStringFormatter.format(new StringBuilder().append("StatsDTO(historyHours=").append(this.historyHours).append(", maxHistoryHours="), this.maxHistoryHours, ')');
    }
}
