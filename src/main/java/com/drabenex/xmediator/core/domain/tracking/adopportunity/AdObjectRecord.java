/*
 * Immutable holder for the same four values an AdObjectAction carries (key, ad id, ad type,
 * tracker), but it has no callbacks and never calls the tracker.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity;

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import org.jetbrains.annotations.NotNull;

public final class AdObjectRecord {
    @NotNull
    public final String adId;

    @NotNull
    public final AdType adType;

    @NotNull
    public final String key;

    @NotNull
    public final AdObjectTracker tracker;

    /**
     * Arguments are stored as given, with no checks.
     */
    public AdObjectRecord(@NotNull String key, @NotNull String adId, @NotNull AdType adType, @NotNull AdObjectTracker adObjectTracker) {
        this.key = key;
        this.adId = adId;
        this.adType = adType;
        this.tracker = adObjectTracker;
    }
}
