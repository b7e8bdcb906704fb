/*
 * Keeps discarded cached instances in a concurrent queue from the moment they are added until they
 * are drained for reporting. add appends a non-empty batch and logs it. drainAll empties the queue
 * into a new list and logs it, but only while instance caching is toggled on. The static helpers
 * build the log texts, which are passed to the logger as lambdas.
 */
package com.drabenex.xmediator.core.domain.waterfall.instancecaching;

import com.drabenex.xmediator.core.domain.cache.CacheLogTags;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscardedInstanceRepository implements InstanceCache {
    @NotNull
    public final ConcurrentLinkedQueue<DiscardedCachedInstance> discardedInstances = new ConcurrentLinkedQueue<>();

    public static void logDiscarded(ArrayList<DiscardedCachedInstance> discardedInstances) {
        if (discardedInstances.isEmpty()) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, () -> getNoDiscardedInstancesMessage());
            return;
        }
        XMediatorLogger.INSTANCE.info_brL6HTI(CacheLogTags.CATEGORY, () -> getReportingMessage(discardedInstances));
    }

    public static final String getNoDiscardedInstancesMessage() {
        return "Discarded cached instances repository - No discarded instances found.";
    }

    @Override
    public final void add(@NotNull ArrayList<DiscardedCachedInstance> discardedInstances) {
        // An empty batch is logged and leaves the queue untouched.
        if (discardedInstances.isEmpty()) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(CacheLogTags.CATEGORY, () -> getNoInstancesToAddMessage());
            return;
        }
        XMediatorLogger.INSTANCE.info_brL6HTI(CacheLogTags.CATEGORY, () -> getAddingMessage(discardedInstances));
        this.discardedInstances.addAll(discardedInstances);
    }

    public static final String getNoInstancesToAddMessage() {
        return "Discarded cached instances repository - No discarded instances to add.";
    }

    public static final String getReportingMessage(List<DiscardedCachedInstance> discardedInstances) {
        return "Discarded cached instances repository - Reporting " + discardedInstances.size()
                + " discarded instances: "
                + CollectionsKt.joinToString(discardedInstances, ", ", "", "", -1, "...",
                        DiscardedInstanceRepository::formatReportedInstance);
    }

    public static final CharSequence formatReportedInstance(DiscardedCachedInstance instance) {
        return new StringBuilder("[id=").append(instance.id).append(", lossEcpm=").append(instance.lossEcpm)
                .append(", notifyParams=").append(instance.notifyParams).append(']').toString();
    }

    public static final String getAddingMessage(List<DiscardedCachedInstance> discardedInstances) {
        return "Discarded cached instances repository - Adding " + discardedInstances.size()
                + " discarded instances: "
                + CollectionsKt.joinToString(discardedInstances, ", ", "", "", -1, "...",
                        DiscardedInstanceRepository::formatAddedInstance);
    }

    public static final CharSequence formatAddedInstance(DiscardedCachedInstance instance) {
        return new StringBuilder("[id=").append(instance.id).append(", lossEcpm=").append(instance.lossEcpm)
                .append(", notifyParams=").append(instance.notifyParams).append(']').toString();
    }

    @Override
    @Nullable
    public final ArrayList<DiscardedCachedInstance> drainAll() {
        // With the toggle off nothing is drained, so queued entries stay and are returned by a
        // later call made while the toggle is on.
        if (!XMediatorToggles.INSTANCE.isInstanceCachingEnabled()) {
            return null;
        }
        ConcurrentLinkedQueue<DiscardedCachedInstance> discardedInstances = this.discardedInstances;
        ArrayList<DiscardedCachedInstance> drained = new ArrayList<>();
        while (!discardedInstances.isEmpty()) {
            // poll can still return null if another thread took the last entry after the isEmpty
            // check, so null results are skipped. Entries added while the loop runs may be drained
            // too.
            DiscardedCachedInstance instance = discardedInstances.poll();
            if (instance != null) {
                drained.add(instance);
            }
        }
        logDiscarded(drained);
        return drained;
    }
}
