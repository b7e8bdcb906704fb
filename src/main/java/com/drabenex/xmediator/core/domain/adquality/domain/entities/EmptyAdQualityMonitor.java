/*
 * A no-op ad quality monitor: start returns the show object it was given unchanged, getAdToShow
 * always yields null, and canShow always allows showing.
 */
package com.drabenex.xmediator.core.domain.adquality.domain.entities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyAdQualityMonitor implements AdQualityAdMonitor {
    @Override
    @NotNull
    public final Object start(@NotNull AdQualityAdMonitorListener listener, @NotNull Object show) {
        listener.getClass();
        show.getClass();
        return show;
    }

    @Override
    @Nullable
    public final <T> T getAdToShow() {
        return null;
    }

    @Override
    public final boolean canShow() {
        return true;
    }
}
