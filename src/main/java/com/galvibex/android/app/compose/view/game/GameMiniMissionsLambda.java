package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.core.model.MiniMissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MiniMissionProgressBar with the captured modifier and missions.
 */
public final class GameMiniMissionsLambda implements Function2 {
    public final Modifier modifier;
    public final MiniMissions missions;
    public final int changedFlags;
    public final int extraFlags;

    public GameMiniMissionsLambda(Modifier modifier, MiniMissions miniMissions, int i, int i2) {
        this.modifier = modifier;
        this.missions = miniMissions;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags gets the force bit. extraFlags, the defaults mask, is passed on
        // unchanged.
        GameMiniMissionsKt.MiniMissionProgressBar2(this.modifier, this.missions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
