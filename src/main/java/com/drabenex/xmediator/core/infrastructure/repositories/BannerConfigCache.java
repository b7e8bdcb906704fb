/*
 * A process-wide holder for banner viewability settings keyed by lookup string. The map starts
 * empty and immutable, and ViewabilityConfigurationService.updateConfigurations replaces it as a
 * whole.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class BannerConfigCache {
    @NotNull
    public static final BannerConfigCache INSTANCE = new BannerConfigCache();

    @NotNull
    public static Map<String, ViewabilityConfiguration> bannerConfigs = MapsKt.emptyMap();
}
