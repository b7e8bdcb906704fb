/*
 * Replays an ActionButton call with a captured text, callback and change mask when invoked with a
 * Composer and an Integer. Id 0 targets the ActionButton in UnlockEventBottomSheetKt; any other id
 * targets the one in EnterDrawBottomSheetKt.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.draw.EnterDrawBottomSheetKt;
import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionSheetLambda implements Function2 {

    public final int id;

    public final String text;

    public final Function0 action;

    public final int changed;

    public StringActionSheetLambda(String text, Function0 action, int changed, int id) {
        this.id = id;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        // Both casts happen before the switch, so a non-Composer obj or a non-Integer obj2 fails
        // whichever branch is taken.
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (id) {
            case 0: {
                integer.intValue();
                // ORing in 1 sets the lowest bit, so a captured 2 becomes 3 before
                // updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UnlockEventBottomSheetKt.ActionButton(this.text, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Only forces a null check on obj2; its value is not used.
                integer.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EnterDrawBottomSheetKt.ActionButton(this.text, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
