/*
 * Immutable value that wraps a single parallelism count, with equality, hash and string form all
 * based on that one integer.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Concurrency {
    public final int parallelism;

    public Concurrency(int parallelism) {
        // No range is checked, so zero or negative values are stored as given.
        this.parallelism = parallelism;
    }

    @Override
    @NotNull
    public final String toString() {
        // For parallelism 3 this yields Concurrency(parallelism=3).
        return ToStringFormatter.format(new StringBuilder("Concurrency(parallelism="), this.parallelism, ')');
    }

    @Override
    public final int hashCode() {
        // The hash equals the parallelism itself, so equal objects hash the same.
        return Integer.hashCode(this.parallelism);
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Concurrency)) {
            return false;
        }
        Concurrency concurrency = (Concurrency)object;
        return this.parallelism == concurrency.parallelism;
    }
}
