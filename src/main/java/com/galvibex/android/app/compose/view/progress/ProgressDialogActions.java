/*
 * Maps an action index to one call on a ProgressDialogCallback, so a single class serves as the
 * click handler for many buttons. Each instance is fixed to one index for its lifetime.
 */
package com.galvibex.android.app.compose.view.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressDialogActions implements Function0 {
    public final /* synthetic */ ProgressDialogCallback $game_button_description;
    public final /* synthetic */ int $i;

    /**
     * The index is stored once and read on every invoke; the callback may be null.
     */
    public ProgressDialogActions(ProgressDialogCallback progressDialogCallback, int action) {
        this.$i = action;
        this.$game_button_description = progressDialogCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProgressDialogCallback progressDialogCallback = this.$game_button_description;
        // Every branch checks the callback for null first, so a missing callback turns the action
        // into a no-op that still returns Unit.
        switch (this.$i) {
            case 0:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openWof();
                }
                return Unit.INSTANCE;
            case 1:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openPiggyBank();
                }
                return Unit.INSTANCE;
            case 2:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openDailyCheckin();
                }
                return Unit.INSTANCE;
            case 3:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openMinings();
                }
                return Unit.INSTANCE;
            case 4:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openRaffles();
                }
                return Unit.INSTANCE;
            case 5:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openLotto();
                }
                return Unit.INSTANCE;
            case 6:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openHowStreakWorks();
                }
                return Unit.INSTANCE;
            // Indices 7 and 10 call onContinueClicked and onCloseClicked; every other index calls
            // an open method.
            case 7:
                if (progressDialogCallback != null) {
                    progressDialogCallback.onContinueClicked();
                }
                return Unit.INSTANCE;
            case 8:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openReferral();
                }
                return Unit.INSTANCE;
            case 9:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openTasks();
                }
                return Unit.INSTANCE;
            case 10:
                if (progressDialogCallback != null) {
                    progressDialogCallback.onCloseClicked();
                }
                return Unit.INSTANCE;
            case 11:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openLeaderboards();
                }
                return Unit.INSTANCE;
            // The default branch takes 12 and every value outside 0 to 11, for example -1 or 99,
            // and calls openWithdrawal.
            default:
                if (progressDialogCallback != null) {
                    progressDialogCallback.openWithdrawal();
                }
                return Unit.INSTANCE;
        }
    }
}
