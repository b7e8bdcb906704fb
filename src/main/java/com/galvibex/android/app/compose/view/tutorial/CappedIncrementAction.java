/*
 * Wraps a shared Compose integer state as a Kotlin no-argument callback that raises the count by
 * one on each call and hands control to a supplied callback once the count reaches its ceiling.
 * The state object is shared with whoever built the action, so every invocation reads and writes
 * that same value. The variant fixed at construction only picks the ceiling, and each call returns
 * Unit.
 */
package com.galvibex.android.app.compose.view.tutorial;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CappedIncrementAction implements Function0 {
    /**
     * Picks the ceiling; any value other than 0, 1 or 2 falls to the default branch, which behaves
     * like 2.
     */
    public final int variant;
    public final Function0 onLimitReached;
    public final MutableIntState counterState;

    public CappedIncrementAction(Function0 onLimitReached, MutableIntState counterState, int variant) {
        this.variant = variant;
        this.onLimitReached = onLimitReached;
        this.counterState = counterState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 count up to 5, the others up to 3; at the cap the callback runs instead.
        switch (this.variant) {
            case 0:
                MutableIntState counter = this.counterState;
                // Worked example: at 4 the test passes and the value becomes 5; the next call sees
                // 5, fails the test and runs onLimitReached, so the value stays at 5.
                if (counter.getIntValue() < 5) {
                    counter.setIntValue(counter.getIntValue() + 1);
                } else {
                    this.onLimitReached.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                MutableIntState counter2 = this.counterState;
                if (counter2.getIntValue() < 5) {
                    counter2.setIntValue(counter2.getIntValue() + 1);
                } else {
                    this.onLimitReached.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                MutableIntState levelCounter = this.counterState;
                // A value already above the ceiling, set from elsewhere, is not lowered; it just
                // keeps firing the callback on each call.
                if (levelCounter.getIntValue() < 3) {
                    levelCounter.setIntValue(levelCounter.getIntValue() + 1);
                } else {
                    this.onLimitReached.invoke();
                }
                return Unit.INSTANCE;
            default:
                MutableIntState counterWithGcIncrement = this.counterState;
                if (counterWithGcIncrement.getIntValue() < 3) {
                    counterWithGcIncrement.setIntValue(counterWithGcIncrement.getIntValue() + 1);
                } else {
                    this.onLimitReached.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
