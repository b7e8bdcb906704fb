/*
 * Two value forms of a threshold: Percentage holds a float and Points holds a long. Each form has
 * value-based equals, hashCode and toString. Equality never crosses forms, because each equals
 * first checks its own class. For example, Percentage(50f) and Points(50) are unequal even though
 * their numbers match.
 */
package com.drabenex.xmediator.core.domain.banner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Viewability threshold for banner impression tracking.
 */
public abstract class ViewabilityThreshold {

    /**
     * Threshold given as a percentage.
     */
    public static final class Percentage extends ViewabilityThreshold {
        public final float value;

        public Percentage(float value) {
            this.value = value;
        }

        @Override
        @NotNull
        public String toString() {
            return "Percentage(value=" + this.value + ')';
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.value);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ViewabilityThreshold.Percentage)) {
                return false;
            } else {
                ViewabilityThreshold.Percentage threshold = (ViewabilityThreshold.Percentage) other;
                // Float.compare counts NaN as equal to NaN but tells 0.0f apart from -0.0f, so
                // Percentage(0f) differs from Percentage(-0f). This matches Float.hashCode, so
                // equal objects always hash alike.
                return Float.compare(this.value, threshold.value) == 0;
            }
        }
    }

    /**
     * Threshold given in points.
     */
    public static final class Points extends ViewabilityThreshold {
        public final long value;

        public Points(long value) {
            this.value = value;
        }

        @Override
        @NotNull
        public String toString() {
            return "Points(value=" + this.value + ')';
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.value);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ViewabilityThreshold.Points)) {
                return false;
            } else {
                ViewabilityThreshold.Points threshold = (ViewabilityThreshold.Points) other;
                // Plain long equality is used here, and hashCode folds the same 64 bits with
                // Long.hashCode, so equal values share a hash.
                return this.value == threshold.value;
            }
        }
    }
}
