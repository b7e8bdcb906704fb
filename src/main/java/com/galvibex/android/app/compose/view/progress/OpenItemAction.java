/*
 * Click action that opens one item through the progress dialog's callback. Variant 0 reads an
 * AssetLeaderboard from the state and opens it as a leaderboard; any other variant reads a Draw
 * and opens it as a draw.
 */
package com.galvibex.android.app.compose.view.progress;

import androidx.compose.runtime.State;

import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenItemAction implements Function0 {
    public final /* synthetic */ int $i;
    public final /* synthetic */ ProgressDialogCallback $in_button_text;
    public final /* synthetic */ State $titleState;

    public OpenItemAction(ProgressDialogCallback progressDialogCallback, State state, int variant) {
        this.$i = variant;
        this.$in_button_text = progressDialogCallback;
        this.$titleState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProgressDialogCallback progressDialogCallback = this.$in_button_text;
        switch (this.$i) {
            case 0:
                // A null callback makes the click a no-op, and the state is then not read at all.
                if (progressDialogCallback != null) {
                    // The state is read at click time, not at construction, so the latest value is
                    // opened. A null value throws at getClass, and a value of the other type
                    // throws ClassCastException.
                    AssetLeaderboard value = (AssetLeaderboard) this.$titleState.getValue();
                    value.getClass();
                    progressDialogCallback.openLeaderboard(value);
                }
                return Unit.INSTANCE;
            default:
                if (progressDialogCallback != null) {
                    Draw drawValue = (Draw) this.$titleState.getValue();
                    drawValue.getClass();
                    progressDialogCallback.openDraw(drawValue);
                }
                return Unit.INSTANCE;
        }
    }
}
