/*
 * Installed by TrackedBannerAdapter on the adapter it wraps. Each show callback becomes a
 * BannerShowState handed to TrackedBannerAdapter.record, which delivers it to the current outer
 * listener or queues it until setShowListener replays the queue. The only state held is the back
 * reference, and callbacks that arrive before any outer listener is attached are kept rather than
 * dropped.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError;

public final class TrackingShowListener implements AdapterShowListener {
    public final TrackedBannerAdapter adapter;

    public TrackingShowListener(TrackedBannerAdapter wrapper) {
        this.adapter = wrapper;
    }

    @Override
    public final void onClicked() {
        TrackedBannerAdapter.record(
                this.adapter, BannerShowState.Clicked.INSTANCE);
    }

    @Override
    public final void onDismissed() {
        TrackedBannerAdapter.record(
                this.adapter, BannerShowState.Dismissed.INSTANCE);
    }

    /**
     * A new state object is created for each failure so the error travels with it, while the
     * parameterless events reuse singleton states.
     */
    @Override
    public final void onFailedToShow(AdapterShowError error) {
        TrackedBannerAdapter.record(
                this.adapter, new BannerShowState.FailedToShow(error));
    }

    @Override
    public final void onNetworkImpression(AdapterImpressionInfo adapterImpressionInfo) {
        TrackedBannerAdapter.record(
                this.adapter, new BannerShowState.NetworkImpression(adapterImpressionInfo));
    }

    @Override
    public final void onShowed() {
        TrackedBannerAdapter.record(
                this.adapter, BannerShowState.Showed.INSTANCE);
    }


    /**
     * This overload has no impression info and records a NetworkImpression carrying null, so
     * listeners get the same state type from both overloads.
     */
    @Override
    public final void onNetworkImpression() {
        TrackedBannerAdapter.record(
                this.adapter, new BannerShowState.NetworkImpression(null));
    }
}
