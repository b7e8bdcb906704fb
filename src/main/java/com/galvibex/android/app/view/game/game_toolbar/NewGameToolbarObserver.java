/*
 * Kotlin Function1 observer for NewGameToolbarView that sends each emitted value, with the stored
 * view, to a static toolbar handler.
 */
package com.galvibex.android.app.view.game.game_toolbar;

import com.galvibex.android.app.utility.game.GameLiveData;

import kotlin.jvm.functions.Function1;

public final class NewGameToolbarObserver implements Function1 {
    public final int kind;
    public final NewGameToolbarView toolbarView;

    public NewGameToolbarObserver(NewGameToolbarView newGameToolbarView, int i) {
        this.kind = i;
        this.toolbarView = newGameToolbarView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a GameLiveData.State and any other kind expects a Boolean. An argument of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return NewGameToolbarView.onGameStateChanged(this.toolbarView, (GameLiveData.State) obj);
            default:
                return NewGameToolbarView.onToggleChanged(this.toolbarView, (Boolean) obj);
        }
    }
}
