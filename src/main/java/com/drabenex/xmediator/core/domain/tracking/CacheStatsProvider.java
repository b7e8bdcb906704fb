/*
 * Snapshots how many ads each of six AdRequest caches holds: buildStats calls putCount for each in
 * a fixed order, collecting counts keyed by the request's toString into a LinkedHashMap, then
 * wraps the map in CacheStatsByType and SessionScope.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdCacheRegistry;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class CacheStatsProvider {

    @NotNull
    public final AdCacheRegistry repository;

    public CacheStatsProvider(@NotNull AdCacheRegistry repository) {
        this.repository = repository;
    }

    @NotNull
    public final SessionScope buildStats() {
        LinkedHashMap<String, CacheStats> counts = new LinkedHashMap<>();
        // The call order sets the map's iteration order, since LinkedHashMap keeps insertion
        // order.
        putCount(AdRequest.b_3, counts);
        putCount(AdRequest.c_3, counts);
        putCount(AdRequest.e, counts);
        putCount(AdRequest.f, counts);
        putCount(AdRequest.d, counts);
        putCount(AdRequest.a, counts);
        CacheStatsByType values = new CacheStatsByType(counts);
        return new SessionScope(values);
    }

    public final void putCount(
            AdRequest adRequest,
            LinkedHashMap<String, CacheStats> linkedHashMap
    ) {
        repository.getClass();
        // The size comes from the static AdCacheRegistry.getOrCreateCache; the repository field is
        // only null-checked. Example: a size of 3 adds the key adRequest.toString() with
        // CacheStats(3).
        int size = AdCacheRegistry.getOrCreateCache(adRequest).size();
        Number number = Integer.valueOf(size);
        // Empty caches are left out of the stats.
        if (size <= 0) {
            number = null;
        }
        if (number != null) {
            int intValue = number.intValue();
            linkedHashMap.put(adRequest.toString(), new CacheStats(intValue));
        }
    }
}
