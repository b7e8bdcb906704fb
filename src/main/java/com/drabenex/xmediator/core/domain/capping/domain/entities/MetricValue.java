/*
 * Represents a metric reading as either a numeric value or the Missing singleton, and tests it
 * against a comparison predicate. matches compares a Number's value to the predicate target,
 * picking the comparison by the operator's enum ordinal, and returns false for Missing whatever
 * the operator.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MetricValue {

    public final boolean matches(@NotNull Condition.Predicate.NumberPredicate numberPredicate) {
        if (!(this instanceof Number)) {
            if (this instanceof Missing)
                return false;
            throw new NoWhenBranchMatchedException();
        }
        double value = ((Number) this).value;
        // The branches follow the declaration order of ComparisonOperator, so reordering that enum
        // changes which comparison runs. With value 3 and target 5, ordinal 1 tests 3 <= 5 and
        // returns true.
        int ordinal = numberPredicate.op.ordinal();
        if (ordinal == 0) {
            return value < numberPredicate.target;
        }
        if (ordinal == 1) {
            return value <= numberPredicate.target;
        }
        if (ordinal == 2) {
            return value > numberPredicate.target;
        }
        if (ordinal == 3) {
            return value >= numberPredicate.target;
        }
        if (ordinal == 4) {
            // Plain double equality: a NaN value or target never matches here, and always matches
            // under ordinal 5.
            return value == numberPredicate.target;
        }
        if (ordinal == 5) {
            return value != numberPredicate.target;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final class Missing extends MetricValue {

        @NotNull
        public static final Missing INSTANCE = new Missing();

        @Override
        public final boolean equals(@Nullable Object obj) {
            return this == obj || (obj instanceof Missing);
        }

        @Override
        public final int hashCode() {
            return 691588379;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Missing";
        }
    }

    public static final class Number extends MetricValue {

        public final double value;

        public Number(double value) {
            this.value = value;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Number)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with Double.hashCode.
            return Double.compare(this.value, ((Number) obj).value) == 0;
        }

        @Override
        public final int hashCode() {
            return Double.hashCode(this.value);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Number(value=" + this.value + ")";
        }
    }
}
