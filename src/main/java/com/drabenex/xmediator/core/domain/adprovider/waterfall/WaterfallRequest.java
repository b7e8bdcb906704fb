/*
 * Immutable carrier for what one waterfall run needs: action list, caches, clock, key-value
 * repository, add handler, counter, and the placement, ad type and banner size it targets. It
 * holds only final references and has no behavior, so every consumer reads the same values for the
 * whole life of the request.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdKeyValuePair;
import com.drabenex.xmediator.core.domain.cache.AdCaches;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter;
import com.drabenex.xmediator.core.domain.waterfall.actions.ActionList;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterfallRequest {

    public final @Nullable Banner.Size bannerSize;
    public final @NotNull ActionList actions;
    public final @NotNull AdCaches cache;
    public final @NotNull AdAddHandler loader;
    public final @NotNull AdKeyValuePair repository;
    public final @NotNull AdType adType;
    public final @NotNull Clock2 core;
    public final @NotNull WaterfallCounter options;
    public final @NotNull String placementId;

    /**
     * Only bannerSize is annotated nullable. Every argument is stored as given without checks, so
     * a null passed into a NotNull slot is not rejected here and surfaces later when that field is
     * used.
     */
    public WaterfallRequest(
            @NotNull ActionList actions,
            @NotNull AdCaches cache,
            @NotNull Clock2 core,
            @NotNull AdKeyValuePair repository,
            @NotNull String placementId,
            @NotNull AdType adType,
            @Nullable Banner.Size bannerSize,
            @NotNull AdAddHandler loader,
            @NotNull WaterfallCounter options
    ) {
        this.actions = actions;
        this.cache = cache;
        this.core = core;
        this.repository = repository;
        this.placementId = placementId;
        this.adType = adType;
        this.bannerSize = bannerSize;
        this.loader = loader;
        this.options = options;
    }
}
