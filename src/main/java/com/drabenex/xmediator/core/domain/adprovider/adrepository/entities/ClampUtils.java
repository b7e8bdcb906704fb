package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

/**
 * One step of a data-class hash: adds the value to the running hash, then multiplies.
 */
public final class ClampUtils {
    public static int clamp(int first, int second, int third) {
        return (second + first) * third;
    }
}
