/*
 * Owns one banner event bus, created with the holder and never replaced, as the field is final.
 */
package com.drabenex.xmediator.core.domain.banner;

import org.jetbrains.annotations.NotNull;

public final class ApplicationStateHolder {
    public ApplicationStateHolder() {
        this.eventBus = new BannerEventBus();
    }

    @NotNull
    public final BannerEventBus eventBus;
}
