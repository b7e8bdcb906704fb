/*
 * Keeps a MiniMissions value, a flag and a changed mask so Compose can re-run the mini missions
 * progress composable when its scope restarts. invoke casts the Composer, unboxes but ignores the
 * Integer, and returns Unit.INSTANCE after the call.
 */
package com.galvibex.android.app.compose.view.signpost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.core.model.MiniMissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the mini missions progress in the mission view or in the sign post dialog. */
public final class MiniMissionProgressBarContent implements Function2 {
    public final int variant;
    public final MiniMissions missions;
    public final boolean flag;
    /**
     * Holds the mask from the original call. Both branches pass updateChangedFlags(1 | changed),
     * so changed = 0 gives updateChangedFlags(1).
     */
    public final int changed;

    public MiniMissionProgressBarContent(MiniMissions miniMissions, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.missions = miniMissions;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 restarts MiniMissionViewKt.MiniMissionProgressBar2 and any other value restarts SignpostDialogKt.MiniMissionProgressBar,
        // with the same missions, flag and mask.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The Composer comes from the first invoke argument; anything else there throws
                // ClassCastException before the call.
                MiniMissionViewKt.MiniMissionProgressBar2(this.missions, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SignpostDialogKt.MiniMissionProgressBar(this.missions, this.flag, composer2, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
        }
    }
}
