/*
 * Wraps a one-argument callback as a no-argument action that reads the current value of a
 * MutableIntState at call time and passes it to that callback as a boxed Integer, then returns
 * Unit.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawIntStateCallbackLambda implements Function0 {
    public final int switchCase;
    public final Function1 callback;
    public final MutableIntState mutableIntState;

    public DrawIntStateCallbackLambda(Function1 callback, MutableIntState mutableIntState, int switchCase) {
        this.switchCase = switchCase;
        this.callback = callback;
        this.mutableIntState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // Either value of switchCase takes the same path. The state is read on each invoke, so a
        // change made after construction is what the callback receives.
        switch (switchCase) {
            case 0:
                callback.invoke(Integer.valueOf(mutableIntState.getIntValue()));
                return Unit.INSTANCE;
            default:
                callback.invoke(Integer.valueOf(mutableIntState.getIntValue()));
                return Unit.INSTANCE;
        }
    }
}
