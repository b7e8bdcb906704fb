/*
 * Holds the mapped capping rules together with a long value and the CacheExpiry kept in settings.
 * The constructor stores the raw list reference it receives as is, without copying or checking it.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities;

import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CappingRuleSet {

    @NotNull
    public final List<Rule> rules;
    /**
     * How often the capping metrics are snapshotted, in milliseconds.
     */
    public final long version;
    @NotNull
    public final CacheExpiry settings;

    public CappingRuleSet(List rules, long version, CacheExpiry cacheExpiry) {
        this.rules = rules;
        this.version = version;
        this.settings = cacheExpiry;
    }
}
