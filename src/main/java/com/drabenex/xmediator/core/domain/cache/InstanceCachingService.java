/*
 * Caches server-bidding ad configurations in a ranked AdCacheStrategy and tracks the ones it
 * drops. add splits incoming configurations and caches the server-bidding ones. It then trims the
 * cache to maxSize and queues the non-bidding and evicted entries as discarded, skipping instances
 * that are already loaded. popBest hands out the top cached entry when a candidate value does not
 * beat it. reportDiscardedInstances later drains the queue into InstanceCache, stamping each entry
 * with the given ecpm.
 */
package com.drabenex.xmediator.core.domain.cache;

import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceWaterfallOrigin;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultStatus;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedCachedInstance;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InstanceCachingService implements CachedInstanceService {

    @NotNull
    public final AdCacheStrategy<CacheableConfiguration> cache;
    /**
     * Upper bound enforced after every add through evictAbove; it also appears in the size log
     * lines.
     */
    public final int maxSize;
    @NotNull
    public final InstanceCache instanceCache;
    /**
     * FIFO queue filled by addToDiscarded and emptied only by reportDiscardedInstances. Its
     * concurrent type lets producers append while a report drains it.
     */
    @NotNull
    public final ConcurrentLinkedQueue<WaterfallInstance> discarded;

    public InstanceCachingService( @NotNull AdCacheStrategy<CacheableConfiguration> cache, @NotNull InstanceCache instanceCache, int maxSize) {
        this.cache = cache;
        this.instanceCache = instanceCache;
        this.maxSize = maxSize;
        this.discarded = new ConcurrentLinkedQueue<>();
    }

    @Override
    public final boolean add(@NotNull ArrayList configurations) {
        // With the toggle off, add returns false before anything is cached, queued or logged.
        if (!XMediatorToggles.INSTANCE.isInstanceCachingEnabled()) {
            return false;
        }
        ArrayList<CacheableConfiguration> serverBidding = new ArrayList<>();
        ArrayList<CacheableConfiguration> nonServerBidding = new ArrayList<>();
        for (Object item : configurations) {
            CacheableConfiguration configuration = (CacheableConfiguration) item;
            // Only isServerBidding decides cacheability; non-bidding configurations are never
            // cached and go straight to the discard queue.
            if (configuration.resolutionInfo.request.isServerBidding) {
                serverBidding.add(configuration);
            } else {
                nonServerBidding.add(configuration);
            }
        }

        boolean added = false;
        List<CacheableConfiguration> cacheableConfigurations = serverBidding;
        List<CacheableConfiguration> nonCacheableConfigurations = nonServerBidding;
        if (cacheableConfigurations.isEmpty()) {
            log("No configurations to add.");
        } else {
            log("Before adding, cache is " + this.cache.size() + "/" + this.maxSize);
            logAdding(cacheableConfigurations);
            // added reports whether addAll changed the cache. It stays false when no
            // server-bidding configuration arrived or when all of them were already present.
            added = this.cache.addAll(cacheableConfigurations);
            log("After adding, cache is " + this.cache.size() + "/" + this.maxSize);
        }

        addToDiscarded(nonCacheableConfigurations, "NonCacheable");

        // Eviction runs after the insert, so newly added entries can be evicted too. Example: with
        // maxSize 3 and the cache at 2, adding three server-bidding entries gives 5, and the two
        // lowest-ranked go to the discard queue under SizeLimit.
        List<CacheableConfiguration> discardedDueToSizeLimits = this.cache.evictAbove(this.maxSize);
        addToDiscarded(discardedDueToSizeLimits, "SizeLimit");
        return added;
    }

    /**
     * Polls the best cached configuration unless the given value is higher than it, otherwise returns null.
     */
    @Override
    @Nullable
    public final CacheableConfiguration popBest(@NotNull InstanceValue candidateValue) {

        // The lock keeps peek, compare and poll together against other popBest calls; add takes no
        // lock.
        synchronized (this) {
            CacheableConfiguration cacheValue = this.cache.peek();
            if (cacheValue != null) {

                WaterfallAdapterConfiguration cacheConfigurationValue = cacheValue.resolutionInfo.request;

                // The ranking compares against a value rebuilt from the request's ecpm and
                // priority, not the stored instanceValue that getAll reports.
                InstanceValue value = new InstanceValue(cacheConfigurationValue.ecpm, cacheConfigurationValue.priority);
                // compareTo <= 0 means the candidate does not exceed the cached value, so a tie
                // also hands out the cached entry.
                if (candidateValue.compareTo(value) <= 0) {
                    CacheableConfiguration result = this.cache.poll();
                    logPeek(result, candidateValue);

                    return result;
                }
                logNotBetter(cacheValue, candidateValue);
                return null;
            }

            // For an empty cache, this is logged as not better and null is returned.
            logNotBetter(null, candidateValue);
            return null;
        }
    }

    @Override
    @NotNull
    public final List<CacheInfo> getAll() {
        // asList is a snapshot that is highest first in both shown strategies, so the returned
        // infos follow that order.
        List<CacheableConfiguration> cached = this.cache.asList();
        ArrayList<CacheInfo> infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cached, 10));

        for (CacheableConfiguration configuration : cached) {
            WaterfallAdapterConfiguration request = configuration.resolutionInfo.request;
            InstanceValue value = configuration.instanceValue;
            // id and name come from the request, while ecpm and priority come from the stored
            // instanceValue.
            CacheInfo info = new CacheInfo(request.id,
                    request.name,
                    value.ecpm,
                    value.priority);
            infos.add(info);
        }

        return infos;
    }

    @Override
    public final void reportDiscardedInstances(@Nullable Float ecpm) {
        // With the toggle off or no ecpm, only a debug line is written and the queued entries are
        // kept.
        if (!XMediatorToggles.INSTANCE.isInstanceCachingEnabled()) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, InstanceCachingService::cachingDisabledMessage);
        } else if (ecpm == null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, InstanceCachingService::missingEcpmMessage);
        } else {
            // The queue is copied before the copied entries are removed; while the toggle is off or ecpm is null,
            // entries stay queued for a later call.
            List<WaterfallInstance> pending = CollectionsKt.toList(this.discarded);
            ArrayList<DiscardedCachedInstance> instances = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending, 10));

            for (WaterfallInstance instance : pending) {
                // Every report carries the same ecpm passed in, paired with each instance's id and
                // notify parameters.
                DiscardedCachedInstance discardedInstance = new DiscardedCachedInstance(instance.request.id, ecpm,
                        instance.request.notifyParams);
                instances.add(discardedInstance);
            }

            // Polling exactly the snapshot count removes only the reported head entries, because
            // the queue is FIFO. For example, if 3 entries are copied and 2 more are appended
            // meanwhile, the three polls leave the 2 newcomers for the next report.
            for (int i = 0; i < pending.size(); i++) {
                this.discarded.poll();
            }
            // The reports are handed over as one batch after the queue has been trimmed.
            this.instanceCache.add(instances);
        }
    }

    /**
     * Reduces configurations to their resolutionInfo instances and queues those that are not
     * already loaded; reason only labels the log lines.
     */
    public final void addToDiscarded(List<CacheableConfiguration> toDiscard, String reason) {

        if (toDiscard.isEmpty()) {
            log("No discarded instances to report for trigger: " + reason);
        } else {
            log(toDiscard.size() + " discarded instances candidates to be reported for trigger: " + reason);

            ArrayList<WaterfallInstance> resolved = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toDiscard, 10));

            for (CacheableConfiguration configuration : toDiscard) {
                resolved.add(configuration.resolutionInfo);
            }

            ArrayList<WaterfallInstance> filtered = new ArrayList<>();

            for (WaterfallInstance instance : resolved) {
                InstanceWaterfallOrigin origin = instance.origin;

                // A null origin counts as not already loaded, so such instances are queued.
                boolean alreadyLoaded = ((origin != null ? origin.type : null) == ResultStatus.ALREADY_LOADED);
                if (alreadyLoaded) {
                    XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, () -> alreadyLoadedMessage(instance));
                }

                if (!alreadyLoaded) {
                    filtered.add(instance);
                }
            }

            // If every candidate was already loaded, nothing is queued.
            if (!filtered.isEmpty()) {
                log("Adding to discarded list: " + CollectionsKt.joinToString(filtered, ",", "[", "]", -1, "...",
                        InstanceCachingService::describeInstance));
                this.discarded.addAll(filtered);
            } else {
                log("No instances to discard");
            }
        }
    }

    public final void log(String msg) {
        // Every message gets the cache-name prefix through prefixed, built inside the lambda
        // handed to the logger.
        XMediatorLogger.INSTANCE.info_brL6HTI(CacheLogTags.CATEGORY, () -> prefixed(this, msg));
    }

    /**
     * Called with the entry just polled. A null entry prints null for both the name and the value,
     * followed by "no found".
     */
    public final void logPeek(CacheableConfiguration value, InstanceValue candidateValue) {
        String valueName;
        WaterfallAdapterConfiguration request;
        String name;
        if (value != null && (request = value.resolutionInfo.request) != null) {
            name = request.name;
        } else {
            name = null;
        }
        StringBuilder builder = (new StringBuilder("peekValue ")).append(name).append('/');

        InstanceValue cacheableValue = null;
        if (value != null) {
            WaterfallAdapterConfiguration configuration = value.resolutionInfo.request;
            if (configuration != null) {
                cacheableValue = new InstanceValue(configuration.ecpm, configuration.priority);
            }
        }
        valueName = String.valueOf(cacheableValue);

        String message = builder.append(valueName).append(' ').append((value != null) ? "found" : "no found")
                .append(" better than ").append(candidateValue).toString();

        this.log(message);
    }

    /**
     * A null peekValue stands for an empty cache and gets its own message.
     */
    public final void logNotBetter(CacheableConfiguration peekValue, InstanceValue candidateValue) {
        if (peekValue != null) {

            String name = peekValue.resolutionInfo.request.name;
            WaterfallAdapterConfiguration request = peekValue.resolutionInfo.request;
            InstanceValue value = new InstanceValue(request.ecpm, request.priority);
            this.log("peekValue " + name + "/" + value + " not better than " + candidateValue);
        } else {
            this.log("Cache is empty, not better than " + candidateValue);
        }
    }

    /**
     * joinToString with limit -1 lists every item, separated by " | ", and each item is rendered
     * by describeConfiguration.
     */
    public final void logAdding(List<CacheableConfiguration> itemsToAdd) {
        String message = ("adding " + itemsToAdd.size() + " instances ")
                + CollectionsKt.joinToString(itemsToAdd, " | ", "", "", -1, "...",
                InstanceCachingService::describeConfiguration);
        this.log(message);
    }

    public static final String missingEcpmMessage() {
        return "Won't report discarded instances, success ecpm is null.";
    }

    public static final String cachingDisabledMessage() {
        return "Won't report discarded instances, toggle is off.";
    }

    /**
     * Renders id:name for the discard log.
     */
    public static final CharSequence describeInstance(WaterfallInstance instance) {
        return instance.request.id + ":" + instance.request.name;
    }

    /**
     * Renders name-status : ecpm; a missing origin or status type prints null for the status.
     */
    public static final CharSequence describeConfiguration(CacheableConfiguration configuration) {
        StringBuilder builder = new StringBuilder().append(configuration.resolutionInfo.request.name).append('-');
        InstanceWaterfallOrigin origin = configuration.resolutionInfo.origin;
        ResultStatus type;
        String status;
        if (origin != null && (type = origin.type) != null) {
            status = type.value;
        } else {
            status = null;
        }
        return builder.append(status).append(" : ").append(configuration.resolutionInfo.request.ecpm).toString();
    }

    public static final String alreadyLoadedMessage(WaterfallInstance instance) {
        return "Won't discard " + instance.request.name + " because of already loaded";
    }

    /**
     * Produces "<cache name> -> <message> " with a trailing space.
     */
    public static final String prefixed(InstanceCachingService service, String message) {
        return service.cache.getName() + " -> " + message + " ";
    }
}
