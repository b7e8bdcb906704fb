package com.drabenex.xmediator.core.domain.capping.infrastructure.repository;

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet;
import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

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
        // An empty rule list means no capping rules apply by default.
        List cappingRules = CollectionsKt.emptyList();
        Duration.Companion companion = Duration.Companion;
        // The long holds a kotlin Duration of 10 seconds. Read it through Duration rather than as
        // a plain millisecond count.
        long defaultMinimumTimeInMillis = DurationKt.toDuration(10, DurationUnit.SECONDS);
        long duration = DurationKt.toDuration(1, DurationUnit.DAYS);
        // One day, not sliding, and no maxEntries value.
        CacheExpiry cacheExpiry = new CacheExpiry(duration, false, null);
        config = new CappingRuleSet(cappingRules, defaultMinimumTimeInMillis, cacheExpiry);
    }
}
