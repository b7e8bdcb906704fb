/*
 * Replays MiniMissionProgressBar2 with the stored Modifier, MiniMissions and both masks, using the
 * Composer passed to invoke.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.core.model.MiniMissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GameMiniMissionsLambda implements Function2 {
    public final Modifier modifier;
    public final MiniMissions missions;
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument, unlike changedFlags, which is adjusted.
     */
    public final int extraFlags;

    public GameMiniMissionsLambda(Modifier modifier, MiniMissions missions, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.missions = missions;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed int is unboxed but not used. Only the stored changedFlags, with its
        // lowest bit set, reaches updateChangedFlags.
        GameMiniMissionsKt.MiniMissionProgressBar2(this.modifier, this.missions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
