/*
 * Runnable that starts or finishes the reward animation of the stored
 * ExtraRewardUnlockedDialogView, depending on the kind given at construction.
 */
package com.galvibex.android.app.view.game.game_dialog;

public final class ExtraRewardUnlockedRunnable implements Runnable {
    public final int kind;
    public final ExtraRewardUnlockedDialogView dialogView;

    public ExtraRewardUnlockedRunnable(ExtraRewardUnlockedDialogView extraRewardUnlockedDialogView, int i) {
        this.kind = i;
        this.dialogView = extraRewardUnlockedDialogView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 starts the animation, and every other value finishes it.
        switch (this.kind) {
            case 0:
                ExtraRewardUnlockedDialogView.startRewardAnimation(this.dialogView);
                return;
            default:
                ExtraRewardUnlockedDialogView.finishRewardAnimation(this.dialogView);
                return;
        }
    }
}
