package com.drabenex.xmediator.core.domain.banner;

/**
 * One step of a data-class hash: adds the long's hash to the running hash, then multiplies.
 */
public final class GestureHelper {
    public static int addHash(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
