/*
 * Amount-change handler for a token entry slider. It writes a new amount into an int state and
 * stores the negation of isAmountValid, for the draw, the allowed flag, the token and that amount,
 * into a Boolean state. The amount is bounded above by the token's integer balance.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.VirtualToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DrawTokenSliderLambda implements Function1 {
    // 0: set the amount directly, otherwise add to the current amount
    public final int switchCase;
    public final VirtualToken token;
    public final MutableIntState intState;
    public final Draw draw;
    public final boolean allowed;
    public final MutableState enabledState;

    public DrawTokenSliderLambda(VirtualToken token, MutableIntState intState, Draw draw, boolean allowed, MutableState enabledState, int switchCase) {
        this.switchCase = switchCase;
        this.token = token;
        this.intState = intState;
        this.draw = draw;
        this.allowed = allowed;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object amountArg) {
        switch (switchCase) {
            case 0:
                int amount = ((Integer) amountArg).intValue();
                // Case 0 clamps into the range from 0 to the balance: with a balance of 50, an
                // input of 70 stores 50 and an input of -5 stores 0.
                int clampedAmount = RangesKt.coerceIn(amount, 0, this.token.getTokenInt());
                this.intState.setIntValue(clampedAmount);
                // The state becomes true when the amount is not valid and false when it is valid.
                this.enabledState.setValue(Boolean.valueOf(!EnterDrawBottomSheetKt.isAmountValid(this.draw, this.allowed, this.token, clampedAmount)));
                return Unit.INSTANCE;
            default:
                int step = ((Integer) amountArg).intValue();
                // Other cases add the step to the current amount and cap it only from above. With
                // current 45, step 10 and balance 50, the result is 50. No lower bound is applied,
                // so current 3 with step -5 stores -2.
                int cappedAmount = RangesKt.coerceAtMost(this.intState.getIntValue() + step, this.token.getTokenInt());
                this.intState.setIntValue(cappedAmount);
                this.enabledState.setValue(Boolean.valueOf(!EnterDrawBottomSheetKt.isAmountValid(this.draw, this.allowed, this.token, cappedAmount)));
                return Unit.INSTANCE;
        }
    }
}
