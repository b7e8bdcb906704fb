/*
 * A mutable holder for a string list behind PlacementFilter. It starts as an empty list, and
 * setValues replaces the reference with the caller's list as is.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StringListStore implements PlacementFilter {
    @NotNull
    public List<String> values = CollectionsKt.emptyList();

    @Override
    @NotNull
    public final List<String> getValues() { return values; }

    @Override
    public final void setValues(@NotNull ArrayList value) {
        this.values = value;
    }
}
