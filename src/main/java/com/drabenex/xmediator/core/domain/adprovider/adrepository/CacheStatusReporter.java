/*
 * Builds a cache status report for an ad source from two optional sources: the ad cache, filtered
 * and trimmed by the ad config, and the instance cache, filtered and trimmed by the instance
 * config. getCacheStatus checks the send-cache-report toggle first, then logs the configuration.
 * It runs each source that is present through the shared grouping pipeline in buildInstances and
 * logs the resulting entity. The static helpers turn waterfall results and cache records into
 * entry info and describe the reporter and its result as log text.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdConfig;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdEntity;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.CacheEntryInfo;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.CachedAdInstances;
import com.drabenex.xmediator.core.domain.cache.CacheInfo;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceInformation;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.k_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheStatusReporter implements CacheStatusProvider {

    @Nullable
    public final AdConfig adConfig;

    @Nullable
    public final AdConfig instanceConfig;

    /**
     * Must be non-null whenever adConfig is set, because getCacheStatus reads every entry from it
     * without a null check.
     */
    @Nullable
    public final AdCache adSourceSelector;

    @Nullable
    public final CachedInstanceService instanceCache;

    public CacheStatusReporter(
            @Nullable AdConfig adConfig,
            @Nullable AdConfig instanceConfig,
            @Nullable AdCache adSourceSelector,
            @Nullable CachedInstanceService cachedInstanceService
    ) {
        this.adConfig = adConfig;
        this.instanceConfig = instanceConfig;
        this.adSourceSelector = adSourceSelector;
        this.instanceCache = cachedInstanceService;
    }

    /**
     * Groups the entries by ad source, keeps at most the per-group limit of each group, filters them by the
     * allowed names and sources, maps them and keeps at most the overall limit.
     */
    public static CachedAdInstances buildInstances(List list, AdConfig config, Function1 sourceSelector,
            Function1 instances, String adSource) {
        // Groups entries by the selector's key in first-seen order, so the later per-group trim
        // keeps the earliest entries of each source.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object next : list) {
            Object invoke = sourceSelector.invoke(next);
            Object obj = linkedHashMap.get(invoke);
            if (obj == null) {
                obj = com.moloco.sdk.internal.a0_2.e(linkedHashMap, invoke);
            }
            ((List) obj).add(next);
        }
        ArrayList arrayList = new ArrayList();
        for (Object entry : linkedHashMap.entrySet()) {
            Map.Entry next2 = (Map.Entry) entry;
            Iterable iterable2 = (Iterable) next2.getValue();
            Integer perGroupLimit = config.perGroupLimit;
            // A null per-group limit keeps the whole group; take throws on a negative count, so a
            // configured limit must not be negative.
            int intValue = perGroupLimit != null ? perGroupLimit.intValue() : ((List) next2.getValue()).size();
            CollectionsKt.addAll(arrayList, CollectionsKt.take(iterable2, intValue));
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            // The grouping key is cast to String here, so the selector must return strings.
            String name = (String) sourceSelector.invoke(obj2);
            List<String> allowedNames = config.allowedNames;
            boolean nameAllowed = allowedNames == null || allowedNames.isEmpty() || allowedNames.contains(name);
            // The source check does not depend on the entry, so for a given adSource either every
            // entry passes it or none does; an empty list means no restriction.
            if (nameAllowed && (config.allowedSources.isEmpty() || config.allowedSources.contains(adSource))) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Object obj3 : arrayList2) {
            arrayList3.add(instances.invoke(obj3));
        }
        Integer limit = config.limit;
        // Example: sources X, X, X, Y, Y with a per-group limit of 2 and a limit of 3 give x1, x2,
        // y1, y2 after trimming, and then x1, x2, y1 here if all of them pass the filters.
        int intValue2 = limit != null ? limit.intValue() : arrayList3.size();

        // The count is the size of the input list before grouping, trimming and filtering, so it
        // can exceed the number of returned instances; in the example above it is 5.
        return new CachedAdInstances(
                list.size(),
                CollectionsKt.take(arrayList3, intValue2)
        );
    }

    /**
     * Copies the id, name, eCPM and priority from the waterfall instance's information into a
     * cache entry.
     */
    public static final CacheEntryInfo fromWaterfallResult(WaterfallInstance.InstanceSummary instanceSummary) {
        InternalInstanceInformation information = instanceSummary.instance.information;
        return new CacheEntryInfo(
                information.id,
                information.name,
                information.ecpm,
                information.priority
        );
    }

    /**
     * Same shape as fromWaterfallResult, with the cache record's partner in the name position.
     */
    public static final CacheEntryInfo fromCacheRecord(CacheInfo cacheInfo) {
        return new CacheEntryInfo(
                cacheInfo.id, cacheInfo.partner,
                cacheInfo.ecpm, cacheInfo.priority
        );
    }

    @Override
    @Nullable
    public final AdEntity getCacheStatus(@NotNull String adSource) {
        boolean sendCacheReport = XMediatorToggles.INSTANCE.getSendCacheReport();
        // The toggle is read on every call, so turning it off stops reports even from reporters
        // built while it was on; with both configs null there is nothing to report.
        if (!sendCacheReport || (this.adConfig == null && this.instanceConfig == null)) {
            return null;
        }
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        String category = CacheReportLogging.CATEGORY;
        xMediatorLogger.info_brL6HTI(
                category,
                new k_2(
                        this,
                        13
                )
        );
        AdCache adCache = this.adSourceSelector;
        AdConfig adConfig = this.adConfig;
        // Each half of the entity is null when its config is absent; the instance half also needs
        // the instance cache.
        CachedAdInstances cachedAdInstances = adConfig != null ? map(adCache.getAll(), adConfig, adSource) : null;
        CachedInstanceService cachedInstanceService = this.instanceCache;
        AdConfig instanceConfig = this.instanceConfig;
        CachedAdInstances cachedAdInstances2 = instanceConfig != null && cachedInstanceService != null
                ? map(cachedInstanceService, instanceConfig, adSource) : null;
        AdEntity nullable3 = new AdEntity(cachedAdInstances, cachedAdInstances2);
        xMediatorLogger.info_brL6HTI(
                category,
                new k_2(
                        nullable3,
                        14
                )
        );
        return nullable3;
    }

    public static final String describeConfig(CacheStatusReporter cacheStatusReporter) {
        return "Created with ad Config: " + cacheStatusReporter.adConfig + " & instance Config: " + cacheStatusReporter.instanceConfig;
    }

    public static final String describeStatus(AdEntity adEntity) {
        return "Created status: " + adEntity;
    }

    public static CachedAdInstances map(List list, AdConfig config, String adSource) {
        return buildInstances(list, config, new y(14), new y(15), adSource);
    }

    public static CachedAdInstances map(CachedInstanceService instanceCache, AdConfig config, String adSource) {
        return buildInstances(instanceCache.getAll(), config, new y(16), new y(17), adSource);
    }

    /**
     * Returns the instance name, the same value fromWaterfallResult stores as the entry name.
     */
    public static final String adSourceIdOfResult(WaterfallInstance.InstanceSummary instanceSummary) {
        return instanceSummary.instance.information.name;
    }

    /**
     * Returns the partner, the same value fromCacheRecord stores as the entry name.
     */
    public static final String adSourceIdOfRecord(CacheInfo cacheInfo) {
        return cacheInfo.partner;
    }
}
