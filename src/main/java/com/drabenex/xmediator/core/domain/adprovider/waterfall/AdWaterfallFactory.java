/*
 * Declares the single factory method through which a WaterfallExecutor is obtained for an ad
 * request, implemented by ManualWaterfallProvider.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.domain.tracking.EventTracker;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The two leading strings are passed by position, and ManualWaterfallProvider treats them as
 * placement id and then mediation id, whatever names are declared here.
 */
public interface AdWaterfallFactory {

    /**
     * Creates the waterfall executor for the given ad request.
     */
    @NotNull
    WaterfallExecutor createWaterfall(
            @NotNull String apiKey,
            @NotNull String placementId,
            @NotNull EventTracker tracker,
            @Nullable Banner.Size bannerSize,
            @NotNull AdType adType
    );
}
