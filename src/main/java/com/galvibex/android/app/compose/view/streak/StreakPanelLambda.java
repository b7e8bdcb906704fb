/*
 * Captures the four header arguments and a changed mask so that invoke can call StreakPanelHeader
 * again with whichever Composer it is given. There is a single target, so there is no variant
 * switch.
 */
package com.galvibex.android.app.compose.view.streak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreakPanelLambda implements Function2 {
    public final int streakDays;
    public final int bestStreakDays;
    public final boolean flip;
    public final long startedAt;
    public final int changed;

    public StreakPanelLambda(int streakDays, int bestStreakDays, boolean flip, long startedAt, int changed) {
        this.streakDays = streakDays;
        this.bestStreakDays = bestStreakDays;
        this.flip = flip;
        this.startedAt = startedAt;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The stored mask gets its lowest bit set before it is normalised, for example 0 becomes
        // 1. The second invoke argument only has to be an Integer.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StreakPanelKt.StreakPanelHeader(this.streakDays, this.bestStreakDays, this.flip, this.startedAt, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
