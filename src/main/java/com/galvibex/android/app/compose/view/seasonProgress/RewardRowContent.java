/*
 * Holds the arguments of one RewardBox call and replays that call when invoked with a Composer, so
 * the reward cell can be redrawn with identical inputs. The second invoke argument is unboxed but
 * ignored.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.rewardedProgress.RewardedProgressReward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardRowContent implements Function2 {
    public final RewardedProgressReward reward;
    public final boolean isCurrent;
    public final boolean isUnlocked;
    public final boolean isClaimed;
    public final boolean isEnabled;
    /**
     * The five display flags reach RewardBox in declaration order, and the constructor keeps that
     * same order. Because all of them are boolean, a swapped pair at the call site would still
     * compile.
     */
    public final boolean isHighlighted;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public RewardRowContent(RewardedProgressReward reward, boolean isCurrent, boolean isUnlocked, boolean isClaimed, boolean isEnabled, boolean isHighlighted, Function0 onClick, Modifier modifier, int changedFlags) {
        this.reward = reward;
        this.isCurrent = isCurrent;
        this.isUnlocked = isUnlocked;
        this.isClaimed = isClaimed;
        this.isEnabled = isEnabled;
        this.isHighlighted = isHighlighted;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before the stored flags pass through updateChangedFlags.
        MilestoneRowKt.RewardBox(this.reward, this.isCurrent, this.isUnlocked, this.isClaimed, this.isEnabled, this.isHighlighted, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
