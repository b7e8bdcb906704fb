/*
 * Callback that, when invoked, writes a fixed Boolean into one Compose state, with the value
 * chosen by the action code: codes 2 and 4 write true, while 0, 1, 3 and every other code write
 * false. It returns Unit, so it can stand in for a no-argument Kotlin lambda.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.feature.cards.ui.AvatarCardDetailBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetAction implements Function0 {
    public final int action;
    public final MutableState state;

    public FlagSetAction(MutableState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state.setValue(Boolean.TRUE);
                break;
            // Any code outside 0 to 4, including negative ones, lands here and writes false.
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
