/*
 * Resolves a banner viewability configuration by trying keys from most to least specific against
 * the shared BannerConfigCache map, and replaces that map when new configurations arrive. Lookups
 * see whatever map updateConfigurations last stored.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration;
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewabilityConfigurationService {

    public ViewabilityConfigurationService() {
        // Makes sure the banner configuration cache is loaded
        BannerConfigCache.INSTANCE.getClass();
    }

    @NotNull
    public final ViewabilityConfiguration findBannerConfig(
            @NotNull AdType adType,
            @Nullable MediationKey mediationKey,
            @Nullable String placementKey) {
        String adTypeString = adType.getValue();

        ArrayList<String> keysInPriorityOrder = new ArrayList<>();

        // With mediation value m, placement p and ad type value t, the order is "m.p",
        // "default.p", "m", "default.t", "default". Keys that need a missing part are skipped, and
        // the first one present in the map wins.
        if (mediationKey != null && placementKey != null) {
            keysInPriorityOrder.add(mediationKey.getValue() + "." + placementKey);
        }

        if (placementKey != null) {
            keysInPriorityOrder.add("default." + placementKey);
        }

        if (mediationKey != null) {
            keysInPriorityOrder.add(mediationKey.getValue());
        }

        keysInPriorityOrder.add("default." + adTypeString);

        keysInPriorityOrder.add("default");

        for (String key : keysInPriorityOrder) {
            ViewabilityConfiguration config = BannerConfigCache.bannerConfigs.get(key);
            if (config != null) {
                return config;
            }
        }
        // Reached only when none of the candidate keys, not even plain "default", is in the map,
        // so the method never returns null.
        return ViewabilityConfiguration.Companion.getDEFAULT();
    }

    public final void updateConfigurations(@NotNull Map<String, ViewabilityConfiguration> configs) {
        XMediatorLogger.INSTANCE.debug_brL6HTI(InitLogTags.getCATEGORY(), () -> "ViewabilityConfigurationService#updateConfigurations: " + configs);
        // Stores the caller's map by reference; changes the caller makes to it afterwards show up
        // in later lookups.
        BannerConfigCache.bannerConfigs = configs;
    }
}
