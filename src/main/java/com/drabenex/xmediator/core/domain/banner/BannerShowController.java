package com.drabenex.xmediator.core.domain.banner;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface BannerShowController {
    /**
     * Observers read this flow to follow the current ViewVisibility of the banner.
     */
    @NotNull
    public StateFlow<ViewVisibility> getBeingShownFlow();

    /**
     * Requests showing the banner with the given viewability threshold.
     */
    @NotNull
    public BannerImpressionState show(@NotNull ViewabilityThreshold threshold);
}
