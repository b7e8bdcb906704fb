/*
 * Kotlin Function0 that forwards to one of three GameOverlayLayout screen handlers for the stored
 * screen controller and returns that handler's result.
 */
package com.galvibex.android.app.view.game.dialogs;

import com.galvibex.android.app.utility.game.ScreenControllerInterface;

import kotlin.jvm.functions.Function0;

public final class GameOverlayStateSupplier implements Function0 {
    public final int kind;
    public final ScreenControllerInterface screenController;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 opens and 1 goes back. Every other value, including 2 or a negative number,
        // closes.
        switch (this.kind) {
            case 0:
                return GameOverlayLayout.onScreenOpen(this.screenController);
            case 1:
                return GameOverlayLayout.onScreenBack(this.screenController);
            default:
                return GameOverlayLayout.onScreenClose(this.screenController);
        }
    }

    public GameOverlayStateSupplier(ScreenControllerInterface screenControllerInterface, int i) {
        this.kind = i;
        this.screenController = screenControllerInterface;
    }
}
