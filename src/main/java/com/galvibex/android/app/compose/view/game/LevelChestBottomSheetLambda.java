/*
 * Replays LevelChestBottomSheet with the stored level number, chest index, progress, title and
 * close action, using the Composer passed to invoke.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LevelChestBottomSheetLambda implements Function2 {
    public final int levelNumber;
    public final int chestIndex;
    public final int progress;
    public final String title;
    /**
     * The same close action instance is handed to every replay.
     */
    public final Function0 onClose;
    public final int changedFlags;

    public LevelChestBottomSheetLambda(int levelNumber, int chestIndex, int progress, String title, Function0 onClose, int changedFlags) {
        this.levelNumber = levelNumber;
        this.chestIndex = chestIndex;
        this.progress = progress;
        this.title = title;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is unboxed and ignored. The stored mask with its lowest bit set
        // goes through updateChangedFlags, and no second mask is passed to this call.
        LevelChestBottomSheetKt.LevelChestBottomSheet(this.levelNumber, this.chestIndex, this.progress, this.title, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
