/*
 * Kotlin Function2 used as composable content. Each invoke unpacks a Composer and an int from its
 * untyped arguments and hands them, with the stored live data and both controllers, to a
 * GameOverlayLayout drawing method.
 */
package com.galvibex.android.app.view.game.dialogs;

import androidx.compose.runtime.Composer;

import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.utility.game.GameLiveData;
import com.galvibex.android.app.utility.game.ScreenControllerInterface;

import kotlin.jvm.functions.Function2;

public final class GameOverlayContentLambda implements Function2 {
    public final int kind;
    public final GameLiveData gameLiveData;
    public final GameController gameController;
    public final ScreenControllerInterface screenController;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws the whole overlay, and any other kind draws only its content.
        switch (this.kind) {
            case 0:
                // The casts assume a Composer first and an Integer second. Other types throw
                // ClassCastException, and a null second argument throws on unboxing.
                return GameOverlayLayout.drawOverlay(this.gameLiveData, this.gameController, this.screenController, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return GameOverlayLayout.drawOverlayContent(this.gameLiveData, this.gameController, this.screenController, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public GameOverlayContentLambda(GameLiveData gameLiveData, GameController gameController, ScreenControllerInterface screenControllerInterface, int i) {
        this.kind = i;
        this.gameLiveData = gameLiveData;
        this.gameController = gameController;
        this.screenController = screenControllerInterface;
    }
}
