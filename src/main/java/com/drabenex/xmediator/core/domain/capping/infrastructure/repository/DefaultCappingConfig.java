/*
 * Builds a single capping rule set once, at class initialization: it has no rules, a 10-second
 * minimum interval and a one-day cache expiry. It is published through the static config field.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.repository;

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet;
import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the default capping configuration.
 */
public final class DefaultCappingConfig {

    @NotNull
    public static final DefaultCappingConfig instance = new DefaultCappingConfig();

    @NotNull
    public static CappingRuleSet config;

    static {
        List cappingRules = CollectionsKt.emptyList();
        // Snapshots every 10 seconds; impression records are kept for one day.
        long defaultMinimumTimeInMillis = TimeUnit.SECONDS.toMillis(10);
        long duration = TimeUnit.DAYS.toMillis(1);
        // The false flag makes the one-day expiry non-sliding, and the null argument sets no
        // maxEntries limit.
        CacheExpiry cacheExpiry = new CacheExpiry(duration, false, null);
        config = new CappingRuleSet(cappingRules, defaultMinimumTimeInMillis, cacheExpiry);
    }
}
