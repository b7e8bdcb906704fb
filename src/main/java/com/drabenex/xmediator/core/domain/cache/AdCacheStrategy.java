/*
 * Contract for a ranked store of cached configurations. In both shown implementations, peek and
 * poll return the highest element, evictAbove trims the lowest entries past a limit and returns
 * them, and asList gives a highest-first snapshot.
 */
package com.drabenex.xmediator.core.domain.cache;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdCacheStrategy<T extends Comparable<? super T>> {
    @NotNull
    ArrayList evictAbove(int limit);

    @Nullable
    Comparable remove(@NotNull WaterfallInstance instance);

    @Nullable
    T poll();

    @NotNull
    String getName();

    int size();

    @Nullable
    T peek();

    boolean add(@NotNull WaterfallInstance instance);

    boolean addAll(@NotNull List<? extends T> list);

    @NotNull
    List<T> asList();
}
