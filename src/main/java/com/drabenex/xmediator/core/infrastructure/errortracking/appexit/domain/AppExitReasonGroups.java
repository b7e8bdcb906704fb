/*
 * Sorts the internal exit reason codes into three sets and joins them into allReasons, which
 * covers every code from 1 through 12. The fallback code 99 is in none of them.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class AppExitReasonGroups {
    @NotNull
    public static final Set<Integer> primaryReasons = SetsKt.setOf(new Integer[]{1, 2, 3, 4, 5, 8, 10, 12});
    @NotNull
    public static final Set<Integer> secondaryReasons = SetsKt.setOf(new Integer[]{6, 7});
    @NotNull
    public static final Set<Integer> tertiaryReasons = SetsKt.setOf(new Integer[]{11, 9});
    @NotNull
    public static final Set<Integer> allReasons;

    static {
        // Runs after the three group sets are initialised; plus returns new sets and leaves the
        // groups unchanged.
        allReasons = SetsKt.plus(SetsKt.plus(primaryReasons, secondaryReasons), tertiaryReasons);
    }
}
