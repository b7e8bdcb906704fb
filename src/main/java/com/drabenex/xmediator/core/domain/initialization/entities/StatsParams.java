/*
 * Mirrors Stats with the same fields, equality and hashing, and fromStats builds one from a Stats.
 * A Stats and a StatsParams never compare equal even with the same values, so convert one before
 * comparing them.
 */
package com.drabenex.xmediator.core.domain.initialization.entities;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatsParams {
    public final int historyHours;
    public final int maxHistoryHours;
    public StatsParams(int historyHours, int maxHistoryHours) {

        this.historyHours = historyHours;
        this.maxHistoryHours = maxHistoryHours;

    }
    /** The init answer's stats window as the session keeps it. */
    @NotNull
    public static StatsParams fromStats(@NotNull Stats stats) {
        // Copies both ints without any check, so zero or negative values pass straight through.
        return new StatsParams(stats.historyHours, stats.maxHistoryHours);
    }
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StatsParams)) return false;
        StatsParams other = (StatsParams) obj;
        if (this.historyHours != other.historyHours) return false;
        if (this.maxHistoryHours != other.maxHistoryHours) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Uses the same formula as Stats, so a Stats and a StatsParams with equal fields share a
        // hash code, 792 for 24 and 48, without being equal.
        int hash = Integer.hashCode(this.historyHours) * 31;
        return hash + Integer.hashCode(maxHistoryHours);
    }
    @NotNull
    @Override
    public final String toString() {

        // The builder stops after "maxHistoryHours="; ToStringFormatter.format receives the last
        // value and the closing parenthesis.
        return ToStringFormatter.format(new StringBuilder("StatsParams(historyHours=").append(historyHours).append(", maxHistoryHours="), maxHistoryHours, ')');

    }
}
