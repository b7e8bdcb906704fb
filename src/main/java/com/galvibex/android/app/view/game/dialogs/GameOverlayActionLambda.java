/*
 * Kotlin Function0 that runs one of two GameOverlayLayout actions with the stored game and screen
 * controllers and returns whatever that action returns. The kind fixed at construction decides
 * which action runs.
 */
package com.galvibex.android.app.view.game.dialogs;

import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.utility.game.ScreenControllerInterface;

import kotlin.jvm.functions.Function0;

public final class GameOverlayActionLambda implements Function0 {
    public final int kind;
    public final GameController gameController;
    public final ScreenControllerInterface screenController;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects the primary action. Any other value, for example 1 or -1, selects the
        // secondary one.
        switch (this.kind) {
            case 0:
                return GameOverlayLayout.onPrimaryAction(this.gameController, this.screenController);
            default:
                return GameOverlayLayout.onSecondaryAction(this.gameController, this.screenController);
        }
    }

    public GameOverlayActionLambda(GameController gameController, ScreenControllerInterface screenControllerInterface, int i) {
        this.kind = i;
        this.gameController = gameController;
        this.screenController = screenControllerInterface;
    }
}
