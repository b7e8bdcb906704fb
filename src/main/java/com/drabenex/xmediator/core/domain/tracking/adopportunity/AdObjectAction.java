/*
 * Binds one ad's key, id and type to a tracker so callbacks update it: onAdd records the ad in the
 * tracker as loaded under its key, and onRemove drops that key again.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity;

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import org.jetbrains.annotations.NotNull;

public final class AdObjectAction implements AdObjectCallback {
    @NotNull
    public final String adId;

    @NotNull
    public final AdType adType;

    @NotNull
    public final String key;

    @NotNull
    public final AdObjectTracker tracker;

    public AdObjectAction(@NotNull String key, @NotNull String adId, @NotNull AdType adType, @NotNull AdObjectTracker adObjectTracker) {
        this.key = key;
        this.adId = adId;
        this.adType = adType;
        this.tracker = adObjectTracker;
    }

    @Override
    public final void onRemove() {
        this.tracker.removeAdObject(this.key);
    }

    @Override
    public final void onAdd() {
        // Calling onAdd again with the same key overwrites the tracker's entry for it.
        this.tracker.addLoadedAdObject(this.key, this.adId, this.adType);
    }
}
