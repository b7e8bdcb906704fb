/*
 * Turns a shared Compose integer state into a callback that steps the value down by one on each
 * invocation and returns Unit. The variant stored at construction selects a branch, but both
 * branches do the same work.
 */
package com.galvibex.android.app.compose.view.tutorial;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DecrementCounterAction implements Function0 {
    public final int variant;
    public final MutableIntState counterState;

    public DecrementCounterAction(MutableIntState counterState, int variant) {
        this.variant = variant;
        this.counterState = counterState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant decrements the counter, stopping at zero.
        switch (this.variant) {
            case 0:
                MutableIntState counter = this.counterState;
                // Example: 1 becomes 0, and later calls see 0, fail the test and change nothing; a
                // value already below zero is left as it is.
                if (counter.getIntValue() > 0) {
                    counter.setIntValue(counter.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            default:
                MutableIntState counterWithHeight = this.counterState;
                if (counterWithHeight.getIntValue() > 0) {
                    counterWithHeight.setIntValue(counterWithHeight.getIntValue() - 1);
                }
                return Unit.INSTANCE;
        }
    }
}
