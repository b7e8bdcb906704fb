/*
 * Holds the arguments of one streak panel call so that invoke can repeat it later with a new
 * Composer. The variant picks the target: 0 calls StreakPanelContent, and any other value calls
 * StreakPanel. Both receive the same five captured values and a recomputed changed mask.
 */
package com.galvibex.android.app.compose.view.streak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreakPanelComposable implements Function2 {
    // Selects which panel composable is recomposed.
    public final int variant;
    public final int streakDays;
    public final int bestStreakDays;
    public final boolean flip;
    public final long startedAt;
    public final boolean isFirstTime;
    public final int changed;

    /**
     * The parameter order differs from the field order: variant comes last, after the changed
     * mask.
     */
    public StreakPanelComposable(int streakDays, int bestStreakDays, boolean flip, long startedAt, boolean isFirstTime, int changed, int variant) {
        this.variant = variant;
        this.streakDays = streakDays;
        this.bestStreakDays = bestStreakDays;
        this.flip = flip;
        this.startedAt = startedAt;
        this.isFirstTime = isFirstTime;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The captured mask is ORed with 1 before updateChangedFlags, so a stored 4 is
                // forwarded as the normalised form of 5. The integer passed as the second argument
                // is unboxed but does not affect the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StreakPanelKt.StreakPanelContent(this.streakDays, this.bestStreakDays, this.flip, this.startedAt, this.isFirstTime, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, so variant 1 and any unknown value both call
            // StreakPanel.
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StreakPanelKt.StreakPanel(this.streakDays, this.bestStreakDays, this.flip, this.startedAt, this.isFirstTime, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
