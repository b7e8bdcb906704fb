/*
 * Clock2 variant that reads SystemClock.uptimeMillis, which does not count time spent in deep
 * sleep.
 */
package com.drabenex.xmediator.core.domain.core;

import android.os.SystemClock;

public final class UptimeClock extends Clock2 {
    @Override
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
