package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands the int state's value to the callback. The value is read when the lambda is invoked, not
 * when it is created. Both switch cases behave the same.
 */
public final class DrawIntStateCallbackLambda implements Function0 {
    public final int switchCase;
    public final Function1 callback;
    public final MutableIntState mutableIntState;

    public DrawIntStateCallbackLambda(Function1 function1, MutableIntState mutableIntState, int i) {
        switchCase = i;
        callback = function1;
        this.mutableIntState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (switchCase) {
            case 0:
                Integer valueOf = Integer.valueOf(mutableIntState.getIntValue());
                callback.invoke(valueOf);
                return Unit.INSTANCE;
            default:
                Integer valueOf2 = Integer.valueOf(mutableIntState.getIntValue());
                callback.invoke(valueOf2);
                return Unit.INSTANCE;
        }
    }
}
