package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

import androidx.compose.foundation.p;

/**
 * Passes its three arguments on in the same order.
 */
public final class ClampUtils {
    public static int clamp(int first, int second, int third) {
        return p.b(first, second, third);
    }
}
