/*
 * Ranks cached items in a concurrent skip-list set ordered highest first, so peek and poll read
 * the head and evictAbove pops the tail. Ordering and duplicate detection both come from
 * compareTo, applied through the reversed comparator.
 */
package com.drabenex.xmediator.core.domain.cache;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LegacyCache<T extends Comparable<? super T>> implements AdCacheStrategy<T> {

    @NotNull
    public final String name;

    @NotNull
    public final ConcurrentSkipListSet<T> items;

    public LegacyCache(@NotNull String name) {
        this.name = name;

        // highest value first
        this.items = new ConcurrentSkipListSet<T>(LegacyCache::compareDescending);

    }

    @Override
    @NotNull
    public final ArrayList evictAbove(int limit) {
        ArrayList<T> evicted = new ArrayList<>();
        // Pops from the lowest end until the size fits. For example, limit 2 with ranks 9, 7, 4, 1
        // returns [1, 4], lowest first.
        while (items.size() > limit) {
            T lowest = items.pollLast();
            if (lowest != null) {
                evicted.add(lowest);
            }
        }
        return evicted;
    }

    @Override
    @Nullable
    public final Comparable remove(@NotNull WaterfallInstance instance) {
        // Removal matches by the comparator, so whichever element ranks equal to instance is
        // removed.
        if (items.remove(instance)) {
            return instance;
        }
        return null;
    }

    @Override
    @Nullable
    public final T poll() {
        return items.pollFirst();
    }

    @Override
    @NotNull
    public final String getName() {
        return name;
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    @Nullable
    public final T peek() {
        return CollectionsKt.firstOrNull(items);
    }

    @Override
    public final boolean add(@NotNull WaterfallInstance instance) {
        return ((ConcurrentSkipListSet) items).add(instance);
    }

    @Override
    public final boolean addAll(@NotNull List<? extends T> list) {
        return items.addAll(list);
    }

    public static final int compareDescending(Comparable first, Comparable second) {
        return second.compareTo(first);
    }

    @Override
    @NotNull
    public final List<T> asList() {
        // The array follows the set's highest-first iteration, and the list is a copy that later
        // changes do not affect.
        return ArraysKt.toList((T[]) items.toArray(new Comparable[0]));
    }
}
