/*
 * Kotlin Function1 observer that forwards each emitted value, with the stored toolbar view and
 * GameLiveData, to a static GameplayGameToolbarView handler and returns its result.
 */
package com.galvibex.android.app.view.game.game_toolbar;

import com.galvibex.android.app.utility.game.GameLiveData;

import kotlin.jvm.functions.Function1;

public final class ToolbarLiveDataObserver implements Function1 {
    public final int kind;
    public final GameplayGameToolbarView toolbarView;
    public final GameLiveData gameLiveData;

    public ToolbarLiveDataObserver(GameplayGameToolbarView gameplayGameToolbarView, GameLiveData gameLiveData, int i) {
        this.kind = i;
        this.toolbarView = gameplayGameToolbarView;
        this.gameLiveData = gameLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as a GameLiveData.State change, and any other kind treats it
        // as an Integer value change. Both casts are checked only at runtime.
        switch (this.kind) {
            case 0:
                return GameplayGameToolbarView.onGameStateChanged(this.toolbarView, this.gameLiveData, (GameLiveData.State) obj);
            default:
                return GameplayGameToolbarView.onValueChanged(this.toolbarView, this.gameLiveData, (Integer) obj);
        }
    }
}
