package com.drabenex.xmediator.core.domain.capping.domain.entities;

import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the window a metric is counted over: the whole lifetime, a rolling window of fixed
 * length, or the current session.
 */
public abstract class Timespan {

    public static final class Lifetime extends Timespan {

        @NotNull
        public static final Lifetime INSTANCE = new Lifetime();

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Every Lifetime equals every other Lifetime, so a constant hash stays consistent with
            // equals.
            return this == obj || (obj instanceof Lifetime);
        }

        @Override
        public final int hashCode() {
            return 451908345;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Lifetime";
        }
    }

    public static final class RollingWindow extends Timespan {

        /**
         * This holds a Kotlin Duration in its packed long form, not plain seconds or milliseconds.
         * Read and compare it only through the Duration helpers.
         */
        public final long duration;

        public RollingWindow(long duration) {
            this.duration = duration;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RollingWindow)) {
                return false;
            }
            return Duration.equals_impl0(this.duration, ((RollingWindow) other).duration);
        }

        @Override
        public final int hashCode() {
            return Duration.hashCode_impl(this.duration);
        }

        @Override
        @NotNull
        public final String toString() {
            return "RollingWindow(duration=" + Duration.toString_impl(this.duration) + ")";
        }
    }

    public static final class Session extends Timespan {

        @NotNull
        public static final Session INSTANCE = new Session();

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Every Session equals every other Session, so a constant hash stays consistent with
            // equals.
            return this == obj || (obj instanceof Session);
        }

        @Override
        public final int hashCode() {
            return 444558694;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Session";
        }
    }
}
