/*
 * Captures every argument of one MilestoneRow call so the row can be drawn again later. Invoking
 * it with a Composer replays that call with the same milestone, indices, season id, flags,
 * callbacks, modifier and token. The integer second argument is unboxed but its value is never
 * used, and the change flags are re-derived from the stored value on each replay.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.model.rewardedProgress.RewardedProgressMilestone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MilestoneRowContent implements Function2 {
    public final RewardedProgressMilestone milestone;
    public final int position;
    public final int progress;
    public final long seasonId;
    public final boolean isLocked;
    public final boolean isClaimable;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    public final VirtualToken token;
    /**
     * Change bits from the original call, kept so each replay can pass them back to MilestoneRow
     * after adjustment.
     */
    public final int changedFlags;

    public MilestoneRowContent(RewardedProgressMilestone milestone, int position, int progress, long seasonId, boolean isLocked, boolean isClaimable, Function0 onClick, Function0 onLongClick, Modifier modifier, VirtualToken token, int changedFlags) {
        this.milestone = milestone;
        this.position = position;
        this.progress = progress;
        this.seasonId = seasonId;
        this.isLocked = isLocked;
        this.isClaimable = isClaimable;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.token = token;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is set on the stored flags before updateChangedFlags, so every replay
        // hands MilestoneRow the same adjusted value no matter which int arrived as the second
        // argument.
        MilestoneRowKt.MilestoneRow(this.milestone, this.position, this.progress, this.seasonId, this.isLocked, this.isClaimable, this.onClick, this.onLongClick, this.modifier, this.token, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
