/*
 * Captures the four objects a save-streak dialog needs and exposes them as a two-argument Compose
 * lambda. When Compose calls invoke with a Composer and an Integer, those two values are appended
 * to the captured ones, and one of two save-streak composables is called.
 */
package com.galvibex.android.app.view.game;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.utility.game.GameLiveData;
import com.galvibex.android.app.utility.game.ScreenControllerInterface;
import com.galvibex.android.app.view.game.dialogs.GameOverlayLayout;

import kotlin.jvm.functions.Function2;

public final class GameDialogsContentLambda implements Function2 {
    // Selects which composable this instance invokes.
    public final int kind;
    /**
     * All four captured references are passed unchanged, in this order, followed by the Composer
     * and the unboxed int.
     */
    public final GameLiveData gameLiveData;
    public final FragmentActivity activity;
    public final GameController gameController;
    public final ScreenControllerInterface screenController;

    public GameDialogsContentLambda(GameLiveData gameLiveData, FragmentActivity fragmentActivity, GameController gameController, ScreenControllerInterface screenControllerInterface, int i) {
        this.kind = i;
        this.gameLiveData = gameLiveData;
        this.activity = fragmentActivity;
        this.gameController = gameController;
        this.screenController = screenControllerInterface;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders the match-3 save-streak content, and every other value renders the
        // overlay layout version with the same arguments.
        switch (this.kind) {
            case 0:
                return Match3GameDialogsView.renderSaveStreak(this.gameLiveData, this.activity, this.gameController, this.screenController, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return GameOverlayLayout.saveStreakContent(this.gameLiveData, this.activity, this.gameController, this.screenController, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
