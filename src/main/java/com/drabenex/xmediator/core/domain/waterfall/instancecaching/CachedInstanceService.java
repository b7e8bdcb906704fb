/*
 * Contract for caching waterfall configurations: add a batch and report a boolean, pop the best
 * entry for a given instance value or get null, list cache info, and report discarded instances
 * against a possibly null last successful ecpm.
 */
package com.drabenex.xmediator.core.domain.waterfall.instancecaching;

import com.drabenex.xmediator.core.domain.cache.CacheInfo;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CachedInstanceService {
    boolean add(@NotNull ArrayList<CacheableConfiguration> discardedInstancesInfo);

    @Nullable
    CacheableConfiguration popBest(@NotNull InstanceValue instanceValue);

    @NotNull
    List<CacheInfo> getAll();

    void reportDiscardedInstances(@Nullable Float lastSuccessfulLoadEcpm);
}
