/*
 * No-argument click action that forwards to one Callback method: close when switchCase is 0,
 * playAd when it is 1, and openShop for any other value. It returns Unit in every case.
 */
package com.galvibex.android.app.compose.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameCallbackLambda implements Function0 {
    public final int switchCase;
    public final Callback callback;

    public GameCallbackLambda(Callback callback, int switchCase) {
        this.switchCase = switchCase;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (switchCase) {
            case 0:
                Callback callback = this.callback;
                // A null callback makes every case do nothing instead of throwing.
                if (callback != null) {
                    callback.close();
                }
                return Unit.INSTANCE;
            case 1:
                Callback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.playAd();
                }
                return Unit.INSTANCE;
            default:
                Callback callback3 = this.callback;
                if (callback3 != null) {
                    callback3.openShop();
                }
                return Unit.INSTANCE;
        }
    }
}
