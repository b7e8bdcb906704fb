/*
 * Wraps a close callback and, depending on the variant, either builds a UserBalanceActionBar view
 * from a Context or simply calls the callback. Variants 0 and 1 both return a bar whose cross
 * button runs $closeDraw, with the avatar hidden and the PRIMARY color. Variant 2 takes a Number,
 * ignores its float value and returns Unit after closing. Every other variant returns whatever
 * $closeDraw itself returns.
 */
package com.galvibex.android.app.compose.view.draw;

import android.content.Context;

import com.galvibex.android.app.view.UserBalanceActionBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBarLambda implements Function1 {
    public final int $$default$0;
    public final Function0 $closeDraw;

    public ActionBarLambda(Function0 closeDraw, int variant) {
        this.$$default$0 = variant;
        this.$closeDraw = closeDraw;
    }

    @Override
    public final Object invoke(Object arg) {
        switch ($$default$0) {
            case 1: {
                Context context = (Context) arg;
                // Rejects a null context by throwing before any view is built.
                Intrinsics.checkNotNullParameter(context, "context");
                UserBalanceActionBar userBalanceActionBar = new UserBalanceActionBar(context, null);
                userBalanceActionBar.showCrossBtn(true, this.$closeDraw);
                userBalanceActionBar.showAvatar(false);
                userBalanceActionBar.setColor(UserBalanceActionBar.BarColor.PRIMARY);
                userBalanceActionBar.refresh();
                return userBalanceActionBar;
            }
            case 2:
                ((Number) arg).floatValue();
                this.$closeDraw.invoke();
                return Unit.INSTANCE;
            default:
                // Variant 3, for example, ends here and returns the callback's own result, not
                // Unit.
                return this.$closeDraw.invoke();
            // Listed after default but still matched by value, so variant 0 builds the same bar as
            // variant 1.
            case 0: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "context");
                UserBalanceActionBar userBalanceActionBar = new UserBalanceActionBar(context, null);
                userBalanceActionBar.showCrossBtn(true, this.$closeDraw);
                userBalanceActionBar.showAvatar(false);
                userBalanceActionBar.setColor(UserBalanceActionBar.BarColor.PRIMARY);
                userBalanceActionBar.refresh();
                return userBalanceActionBar;
            }
        }
    }
}
