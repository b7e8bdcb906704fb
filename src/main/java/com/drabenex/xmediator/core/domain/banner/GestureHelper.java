package com.drabenex.xmediator.core.domain.banner;

/**
 * Forwards its arguments unchanged and returns the result as is.
 */
public final class GestureHelper {
    public static int computeFlingDistance(long dtMs, int sign, int flags) {
        return androidx.compose.foundation.gestures.b.a(dtMs, sign, flags);
    }
}
