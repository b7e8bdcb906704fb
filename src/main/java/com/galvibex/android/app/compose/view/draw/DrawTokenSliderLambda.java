package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.VirtualToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Applies a new token amount, then stores into enabledState whether that amount fails validation.
 */
public final class DrawTokenSliderLambda implements Function1 {
    // 0: set the amount directly, otherwise add to the current amount
    public final int switchCase;
    public final VirtualToken token;
    public final MutableIntState intState;
    public final Draw draw;
    public final boolean allowed;
    public final MutableState enabledState;

    public DrawTokenSliderLambda(VirtualToken virtualToken, MutableIntState mutableIntState, Draw draw, boolean z, MutableState mutableState, int i) {
        switchCase = i;
        token = virtualToken;
        intState = mutableIntState;
        this.draw = draw;
        allowed = z;
        enabledState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (switchCase) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                VirtualToken virtualToken = token;
                // Clamps the amount to 0..tokenInt. For example, with 50 tokens an input of 80
                // gives 50 and an input of -5 gives 0.
                int coerceIn = RangesKt.coerceIn(intValue, 0, virtualToken.getTokenInt());
                this.intState.setIntValue(coerceIn);
                // This stores true when isAmountValid returns false, so a true state means the
                // amount was rejected.
                this.enabledState.setValue(Boolean.valueOf(!EnterDrawBottomSheetKt.isAmountValid(this.draw, this.allowed, virtualToken, coerceIn)));
                return Unit.INSTANCE;
            default:
                int intange = ((Integer) obj).intValue();
                MutableIntState mutableIntState = this.intState;
                // Adds the step and caps the result at tokenInt. For example, 40 + 20 with 50
                // tokens gives 50.
                int coerceAtMost = RangesKt.coerceAtMost(mutableIntState.getIntValue() + intange, this.token.getTokenInt());
                mutableIntState.setIntValue(coerceAtMost);
                this.enabledState.setValue(Boolean.valueOf(!EnterDrawBottomSheetKt.isAmountValid(this.draw, this.allowed, this.token, coerceAtMost)));
                return Unit.INSTANCE;
        }
    }
}
