/*
 * Holds the two load mode names, basic and fast, and an empty default AdResultDTO list, all under
 * a class marked deprecated.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(
        message = "This class is only used for temporary purposes. This will be removed once backend supports removing these fields from the DTO"
)
public final class LoadModeConstants {
    @NotNull
    public static final List<AdResultDTO> defaultItems;
    @NotNull
    public static final String BASIC_MODE = "basic";
    @NotNull
    public static final String FAST_MODE = "fast";

    static {
        // Kotlin's emptyList is read-only, so the one shared instance cannot be added to by any
        // caller.
        defaultItems = CollectionsKt.emptyList();
    }
}
