/*
 * Models retry backoff as one of two variants. The first is a disabled singleton with no data. The
 * second is an enabled configuration holding an initial delay, a growth multiplier and a maximum
 * delay, and two of them compare equal when their values match.
 */
package com.drabenex.xmediator.core.domain.core;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.ToStringFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BackoffStrategy {
    /**
     * Holds no fields, so callers can use the shared INSTANCE; equality for this variant is by
     * identity.
     */
    final class DisabledBackoff implements BackoffStrategy {
        @NotNull
        public static final DisabledBackoff INSTANCE = new DisabledBackoff();
    }

    public static final class EnabledBackoff implements BackoffStrategy {
        public final int initialDelay;
        public final float multiplier;
        public final int maxDelay;

        public EnabledBackoff(int initialDelay, float multiplier, int maxDelay) {
            this.initialDelay = initialDelay;
            this.multiplier = multiplier;
            this.maxDelay = maxDelay;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof EnabledBackoff)) return false;
            EnabledBackoff other = (EnabledBackoff) obj;
            if (this.initialDelay != other.initialDelay) return false;
            // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from
            // -0.0f. This matches Float.hashCode below, so objects that are equal also hash alike.
            if (Float.compare(this.multiplier, other.multiplier) != 0) return false;
            if (this.maxDelay != other.maxDelay) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses a 31-multiplier hash: (a, m, b) gives (a*31 + Float.hashCode(m))*31 + b, and
            // int overflow wraps silently.
            int hash = Integer.hashCode(this.initialDelay) * 31;
            hash = (hash + Float.hashCode(multiplier)) * 31;
            return hash + Integer.hashCode(maxDelay);
        }

        @NotNull
        @Override
        public final String toString() {

            // The builder stops after "maxDelay="; the last value and the closing parenthesis are
            // passed to ToStringFormatter.format to finish the text.
            return ToStringFormatter.format(new StringBuilder("Enabled(initialDelay=").append(initialDelay).append(", multiplier=").append(multiplier).append(", maxDelay="), maxDelay, ')');

        }
    }

}
