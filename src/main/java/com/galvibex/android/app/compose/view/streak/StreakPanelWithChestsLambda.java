/*
 * Stores every argument of one StreakPanelWithChests call, including its click callback. invoke
 * replays that call with the Composer it receives and an updated changed mask. The onClick
 * function is passed through unchanged, so the click behaviour is whatever the creator supplied.
 */
package com.galvibex.android.app.compose.view.streak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StreakPanelWithChestsLambda implements Function2 {
    public final Function0 onClick;
    public final int streakDays;
    public final boolean expanded;
    public final boolean animate;
    public final long startedAt;
    public final boolean isFirstTime;
    public final int changed;

    /**
     * onClick comes sixth in the parameter list, matching its position in the
     * StreakPanelWithChests call, while changed comes last.
     */
    public StreakPanelWithChestsLambda(int streakDays, boolean expanded, boolean animate, long startedAt, boolean isFirstTime, Function0 onClick, int changed) {
        this.changed = changed;
        this.streakDays = streakDays;
        this.expanded = expanded;
        this.animate = animate;
        this.startedAt = startedAt;
        this.isFirstTime = isFirstTime;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The captured value is ORed with 1 and then normalised, for example 2 becomes 3. The
        // Integer argument of invoke plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StreakPanelWithChestsKt.StreakPanelWithChests(this.streakDays, this.expanded, this.animate, this.startedAt, this.isFirstTime, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
