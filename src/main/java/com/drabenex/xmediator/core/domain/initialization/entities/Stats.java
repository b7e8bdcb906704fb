/*
 * Immutable pair of hour counts with value equality and a 31-based hash; StatsParams.fromStats
 * copies it field for field.
 */
package com.drabenex.xmediator.core.domain.initialization.entities;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Stats {
    public final int historyHours;
    public final int maxHistoryHours;
    public Stats(int historyHours, int maxHistoryHours) {
        this.historyHours = historyHours;
        this.maxHistoryHours = maxHistoryHours;
    }
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Stats)) return false;
        Stats other = (Stats) obj;
        // Both ints must match exactly. An object of another type, including a StatsParams with
        // the same numbers, is never equal.
        if (this.historyHours != other.historyHours) return false;
        if (this.maxHistoryHours != other.maxHistoryHours) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so 24 and 48 give 24*31 + 48 = 792.
        int hash = Integer.hashCode(this.historyHours) * 31;
        return hash + Integer.hashCode(maxHistoryHours);
    }
    @NotNull
    @Override
    public final String toString() {

        return ToStringFormatter.format(new StringBuilder("Stats(historyHours=").append(historyHours).append(", maxHistoryHours="), maxHistoryHours, ')');

    }
}
