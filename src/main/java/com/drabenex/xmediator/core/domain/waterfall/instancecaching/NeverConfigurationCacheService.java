/*
 * Implements the caching contract without ever serving a cached configuration: popBest always
 * returns null and getAll always returns an empty list. Only add and reportDiscardedInstances do
 * work, and both require the instance caching toggle. add keeps the waterfall instances of the
 * given configurations in pending. A later reportDiscardedInstances drains them into
 * DiscardedCachedInstance entries stamped with the successful load's ecpm and passes that batch to
 * store.
 */
package com.drabenex.xmediator.core.domain.waterfall.instancecaching;

import com.drabenex.xmediator.core.domain.cache.CacheInfo;
import com.drabenex.xmediator.core.domain.cache.CacheLogTags;
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceWaterfallOrigin;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultStatus;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NeverConfigurationCacheService implements CachedInstanceService {
    @NotNull
    public final InstanceCache store;
    @NotNull
    public final ConcurrentLinkedQueue<WaterfallInstance> pending;

    public NeverConfigurationCacheService(@NotNull InstanceCache store) {
        this.store = store;
        pending = new ConcurrentLinkedQueue<>();
    }

    public static final String getAddLogMessage() {
        return "NeverConfigurationCacheService.add";
    }

    public static final String getDiscardedToggleOffMessage() {
        return "Won't add discarded instances, toggle is off.";
    }

    public static final String getAllLogMessage() {
        return "NeverConfigurationCacheService.getAll";
    }

    public static final String getPopBestLogMessage() {
        return "NeverConfigurationCacheService.popBest";
    }

    public static final String getReportLogMessage() {
        return "NeverConfigurationCacheService.reportDiscardedInstances";
    }

    public static final String getReportToggleOffMessage() {
        return "Won't report discarded instances, toggle is off.";
    }

    public static final String getNullEcpmMessage() {
        return "Won't report discarded instances, success ecpm is null.";
    }

    @Override
    public final boolean add(@NotNull ArrayList<CacheableConfiguration> discardedInstancesInfo) {
        XMediatorLogger logger = XMediatorLogger.INSTANCE;
        String category = CacheLogTags.CATEGORY;
        logger.debug_brL6HTI(category, () -> getAddLogMessage());
        // With the toggle off nothing is queued, and add returns false.
        if (!XMediatorToggles.INSTANCE.isInstanceCachingEnabled()) {
            logger.debug_brL6HTI(category, () -> getDiscardedToggleOffMessage());
            return false;
        }
        ArrayList<WaterfallInstance> resolutions =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discardedInstancesInfo, 10));
        for (CacheableConfiguration configuration : discardedInstancesInfo) {
            resolutions.add(configuration.resolutionInfo);
        }
        // instances that were already loaded are not kept for reporting
        ArrayList<WaterfallInstance> notLoaded = new ArrayList<>();
        for (WaterfallInstance instance : resolutions) {
            InstanceWaterfallOrigin origin = instance.origin;
            // An instance with no origin compares as null, so it is kept.
            if ((origin != null ? origin.type : null) == ResultStatus.ALREADY_LOADED) {
                continue;
            }
            notLoaded.add(instance);
        }
        // Returns whether anything was queued. If the input was empty, or every configuration came
        // from an already loaded instance, the list is empty and addAll returns false.
        return pending.addAll(notLoaded);
    }

    @Override
    @Nullable
    public final CacheableConfiguration popBest(@NotNull InstanceValue instanceValue) {
        XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, () -> getPopBestLogMessage());
        // Ignores the given value, so no configuration is ever returned.
        return null;
    }

    @Override
    @NotNull
    public final List<CacheInfo> getAll() {
        XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, () -> getAllLogMessage());
        return CollectionsKt.emptyList();
    }

    @Override
    public final void reportDiscardedInstances(@Nullable Float lastSuccessfulLoadEcpm) {
        XMediatorLogger logger = XMediatorLogger.INSTANCE;
        String category = CacheLogTags.CATEGORY;
        logger.debug_brL6HTI(category, () -> getReportLogMessage());
        if (!XMediatorToggles.INSTANCE.isInstanceCachingEnabled()) {
            logger.debug_brL6HTI(category, () -> getReportToggleOffMessage());
            return;
        }
        // Returning here, like the toggle check above, leaves pending untouched, so its entries
        // are reported by a later call that has an ecpm.
        if (lastSuccessfulLoadEcpm == null) {
            logger.debug_brL6HTI(category, () -> getNullEcpmMessage());
            return;
        }
        ArrayList<DiscardedCachedInstance> discarded =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending, 10));
        // Removes entries from pending as it reads them. For example, two pending instances and an ecpm
        // of 3.5 give two entries, each with lossEcpm 3.5.
        WaterfallInstance instance;
        while ((instance = pending.poll()) != null) {
            float lossEcpm = lastSuccessfulLoadEcpm;
            WaterfallAdapterConfiguration configuration = instance.request;
            // Each entry takes its id and notify params from the instance's request configuration,
            // and the loss ecpm is the same for all of them.
            discarded.add(new DiscardedCachedInstance(configuration.id, lossEcpm, configuration.notifyParams));
        }
        // store.add runs even when nothing was pending, so in that case the store receives an
        // empty list.
        store.add(discarded);
    }
}
