/*
 * Contract for a cache of waterfall instances. It hands out the best instance by peek or by pop
 * and exposes the contents as summaries. It also notifies registered observers of each add and
 * removal.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdCache {

    boolean addInstance(@NotNull WaterfallInstance instance);

    int size();

    @Nullable
    WaterfallInstance.InstanceSummary getBest();

    void addObserver(@NotNull CacheObserver observer);

    void removeObserver(@NotNull CacheObserver observer);

    @Nullable
    WaterfallInstance popBest();

    @NotNull
    ArrayList<WaterfallInstance.InstanceSummary> getAll();
    //--- Observable ----------------------------------------------------------------------------------------

    interface CacheObserver {
        /**
         * Both callbacks default to doing nothing, so an observer overrides only the events it
         * needs.
         */
        default void onInstanceAdded(@NotNull WaterfallInstance.InstanceSummary instance){}
        default void onInstanceRemoved(@NotNull WaterfallInstance.InstanceSummary instance){}
    }
}
