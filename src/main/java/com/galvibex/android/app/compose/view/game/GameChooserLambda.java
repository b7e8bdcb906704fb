/*
 * Replays one of two game composables with the same stored callback, NewGame and changed mask:
 * FirstGame when switchCase is 0 and GameMiniMissionsPanel for any other value.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.NewGame;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameChooserLambda implements Function2 {
    public final int switchCase;
    public final Function1 callback;
    public final NewGame game;
    public final int changedFlags;

    /**
     * Constructor order differs from the field roles: the third argument is the changed mask and
     * the fourth selects the case.
     */
    public GameChooserLambda(Function1 function1, NewGame newGame, int i, int i2) {
        switchCase = i2;
        callback = function1;
        this.game = newGame;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchCase) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed argument is ignored; the stored mask gets its lowest bit set and
                // passes through updateChangedFlags before the call.
                ChooseFirstGameKt.FirstGame(this.callback, this.game, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                GameMiniMissionsKt.GameMiniMissionsPanel(this.callback, this.game, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
