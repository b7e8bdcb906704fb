/*
 * Immutable holder for three timing values used at initialization, with value-based equality,
 * hashing and a readable toString.
 */
package com.drabenex.xmediator.core.domain.initialization.entities;

import com.drabenex.xmediator.core.domain.banner.GestureHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitParams {
    public final long initTimeout;
    public final long auctionTimeout;
    public final long pacingSleepDuration;

    public InitParams(long initTimeout, long auctionTimeout, long pacingSleepDuration) {
        this.initTimeout = initTimeout;
        this.auctionTimeout = auctionTimeout;
        this.pacingSleepDuration = pacingSleepDuration;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InitParams)) return false;
        InitParams other = (InitParams) obj;
        if (this.initTimeout != other.initTimeout) return false;
        if (this.auctionTimeout != other.auctionTimeout) return false;
        if (this.pacingSleepDuration != other.pacingSleepDuration) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.initTimeout) * 31;
        // Long.hashCode folds each 64-bit value to 32 bits as (int)(v ^ (v >>> 32)), so 5000
        // hashes to 5000. The middle field is folded in by GestureHelper.addHash, which receives
        // the running hash and 31.
        hash = GestureHelper.addHash(this.auctionTimeout, hash, 31);
        return hash + Long.hashCode(pacingSleepDuration);
    }

    @NotNull
    @Override
    public final String toString() {

        // Builds the whole text itself, for example InitParams(initTimeout=5000,
        // auctionTimeout=3000, pacingSleepDuration=100).
        return new StringBuilder("InitParams(initTimeout=").append(this.initTimeout).append(", auctionTimeout=").append(this.auctionTimeout).append(", pacingSleepDuration=").append(pacingSleepDuration).append(')').toString();

    }
}
