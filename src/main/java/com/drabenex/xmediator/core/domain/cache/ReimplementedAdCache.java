/*
 * Keeps cached items in an unsorted copy-on-write set and computes rank on demand. peek and poll
 * take the maximum, evictAbove repeatedly removes the minimum, and asList sorts highest first.
 * Duplicates are decided by equals rather than compareTo, so distinct items of equal rank can
 * coexist.
 */
package com.drabenex.xmediator.core.domain.cache;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReimplementedAdCache<T extends Comparable<? super T>> implements AdCacheStrategy<T> {

    @NotNull
    public final String name;

    @NotNull
    public final CopyOnWriteArraySet<T> items;

    public ReimplementedAdCache(@NotNull String name) {
        this.name = name;
        // Iteration follows insertion order, and every write copies the backing array.
        this.items = new CopyOnWriteArraySet<T>();
    }

    @Override
    @NotNull
    public final ArrayList evictAbove(int limit) {
        ArrayList<T> removed = new ArrayList<>();
        // Each pass scans for the minimum and removes it. For example, limit 1 with ranks 5, 3, 8
        // removes 3 then 5 and returns [3, 5].
        while (items.size() > limit) {
            T minElement = CollectionsKt.minOrNull(items);

            // Stops if the set has emptied or the element was already removed elsewhere, so a
            // failed remove ends the loop instead of repeating it.
            if (minElement == null || !items.remove(minElement)) {
                break;
            }
            removed.add(minElement);
        }
        return removed;
    }


    @Override
    @Nullable
    public final Comparable remove(@NotNull WaterfallInstance instance) {
        if (items.remove(instance)) {
            return instance;
        }
        return null;
    }

    @Override
    @Nullable
    public final T poll() {
        // Another thread may take the same element between maxOrNull and remove; remove then fails
        // and null is returned.
        T maxElement = CollectionsKt.maxOrNull(items);
        if (maxElement != null && items.remove(maxElement)) {
            return maxElement;
        }
        return null;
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
        // Among equal-ranked items, maxOrNull keeps the first one met in iteration order, which is
        // the earliest inserted.
        return CollectionsKt.maxOrNull(items);
    }

    @Override
    public final boolean add(@NotNull WaterfallInstance instance) {
        return ((CopyOnWriteArraySet) items).add(instance);
    }

    @Override
    public final boolean addAll(@NotNull List<? extends T> list) {
        return items.addAll(list);
    }

    @Override
    @NotNull
    public final List<T> asList() {
        // Sorting descending gives the same highest-first order that LegacyCache returns.
        return CollectionsKt.toList(ArraysKt.sortedDescending((T[]) items.toArray(new Comparable[0])));
    }
}
