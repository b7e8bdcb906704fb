/*
 * Kotlin Function1 that receives a Boolean toggle value, unboxes it, and passes it with the stored
 * GameController and MutableStateFlow to a toggle handler. The handler is in either the overlay
 * layout or the paused dialog fragment.
 */
package com.galvibex.android.app.view.game.dialogs;

import com.galvibex.android.app.utility.game.GameController;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GameOverlayToggleHandler implements Function1 {
    public final int kind;
    public final GameController gameController;
    public final MutableStateFlow stateFlow;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 targets GameOverlayLayout and anything else targets PausedDialogFragment. A null
        // argument throws on booleanValue.
        switch (this.kind) {
            case 0:
                return GameOverlayLayout.onToggle(this.gameController, this.stateFlow, ((Boolean) obj).booleanValue());
            default:
                return PausedDialogFragment.onToggle(this.gameController, this.stateFlow, ((Boolean) obj).booleanValue());
        }
    }

    public GameOverlayToggleHandler(GameController gameController, MutableStateFlow mutableStateFlow, int i) {
        this.kind = i;
        this.gameController = gameController;
        this.stateFlow = mutableStateFlow;
    }
}
