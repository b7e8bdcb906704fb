package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls LevelChestBottomSheet again with the captured level, chest, progress,
 * title and close callback.
 */
public final class LevelChestBottomSheetLambda implements Function2 {
    public final int levelNumber;
    public final int chestIndex;
    public final int progress;
    public final String title;
    public final Function0 onClose;
    public final int changedFlags;

    public LevelChestBottomSheetLambda(int i, int i2, int i3, String str, Function0 function0, int i4) {
        this.levelNumber = i;
        this.chestIndex = i2;
        this.progress = i3;
        this.title = str;
        this.onClose = function0;
        this.changedFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the force bit keeps the restarted call from skipping.
        LevelChestBottomSheetKt.LevelChestBottomSheet(this.levelNumber, this.chestIndex, this.progress, this.title, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
