/*
 * Adapts a Match3GameToolbarView to a one-argument Kotlin function that forwards either a
 * game-state change or a mute change to that view's static handlers.
 */
package com.galvibex.android.app.view.game;

import com.galvibex.android.app.utility.game.GameLiveData;

import kotlin.jvm.functions.Function1;

public final class ToolbarStateLambda implements Function1 {
    // Selects which toolbar handler this instance invokes.
    public final int kind;
    public final Match3GameToolbarView toolbarView;

    public ToolbarStateLambda(Match3GameToolbarView match3GameToolbarView, int i) {
        this.kind = i;
        this.toolbarView = match3GameToolbarView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a GameLiveData.State and any other kind a Boolean. A mismatched argument
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return Match3GameToolbarView.onStateChanged(this.toolbarView, (GameLiveData.State) obj);
            default:
                return Match3GameToolbarView.onMutedChanged(this.toolbarView, (Boolean) obj);
        }
    }
}
