package com.drabenex.xmediator.core.domain.banner;

import org.jetbrains.annotations.NotNull;

/**
 * Each holder makes its own BannerEventBus, so every holder gets a separate app-state flow.
 */
public final class ApplicationStateHolder {
    public ApplicationStateHolder() {
        final BannerEventBus bannerEventBus = new BannerEventBus();
        this.eventBus = bannerEventBus;
    }

    @NotNull
    public final BannerEventBus eventBus;
}
