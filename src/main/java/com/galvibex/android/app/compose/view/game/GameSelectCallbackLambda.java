/*
 * No-argument action that passes the stored NewGame to a one-argument callback and returns Unit,
 * so a click handler can carry a fixed game.
 */
package com.galvibex.android.app.compose.view.game;

import com.galvibex.android.app.model.NewGame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GameSelectCallbackLambda implements Function0 {
    public final int switchCase;
    public final Function1 callback;
    public final NewGame game;

    public GameSelectCallbackLambda(Function1 callback, NewGame game, int switchCase) {
        this.switchCase = switchCase;
        this.callback = callback;
        this.game = game;
    }

    @Override
    public final Object invoke() {
        // All four switch values make the same call. The callback is invoked without a null check,
        // so a null callback throws NullPointerException here.
        switch (switchCase) {
            case 0:
                callback.invoke(this.game);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(this.game);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(this.game);
                return Unit.INSTANCE;
            default:
                callback.invoke(this.game);
                return Unit.INSTANCE;
        }
    }
}
