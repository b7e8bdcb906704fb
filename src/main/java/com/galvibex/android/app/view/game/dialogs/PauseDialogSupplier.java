/*
 * Kotlin Function0 that pauses or resumes the game through the stored GameController and returns
 * the handler's result. It dispatches on the kind set at construction.
 */
package com.galvibex.android.app.view.game.dialogs;

import com.galvibex.android.app.utility.game.GameController;

import kotlin.jvm.functions.Function0;

public final class PauseDialogSupplier implements Function0 {
    public final int kind;
    public final GameController gameController;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 pauses through the overlay and 1 resumes through the overlay. Any other value
        // resumes through the paused dialog fragment.
        switch (this.kind) {
            case 0:
                return GameOverlayLayout.pauseGame(this.gameController);
            case 1:
                return GameOverlayLayout.resumeGame(this.gameController);
            default:
                return PausedDialogFragment.resumeGame(this.gameController);
        }
    }

    public PauseDialogSupplier(GameController gameController, int i) {
        this.kind = i;
        this.gameController = gameController;
    }
}
