/*
 * Builds a UserBalanceActionBar for a given Context. Both variants set up the same button and hide
 * the avatar; they differ only in the bar colour. The captured activity is used only when the
 * cross button is shown.
 */
package com.galvibex.android.app.compose.view.tasks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.view.UserBalanceActionBar;

import kotlin.jvm.functions.Function1;

public final class UserBalanceBarFactory implements Function1 {
    // 0: inverted bar colour, otherwise the primary colour.
    public final int variant;
    public final boolean showCross;
    public final FragmentActivity activity;

    public UserBalanceBarFactory(boolean showCross, FragmentActivity activity, int variant) {
        this.variant = variant;
        this.showCross = showCross;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object contextObj) {
        // The argument must be a Context, and it goes to the bar constructor with null as the
        // second argument.
        Context ctx = (Context) contextObj;
        switch (this.variant) {
            case 0:
                UserBalanceActionBar userBalanceActionBar = new UserBalanceActionBar(ctx, null);
                // showCross decides the single button. It is either the cross button, wired with
                // the captured activity, or the plus button, never both.
                if (this.showCross) {
                    userBalanceActionBar.showCrossBtn(true, this.activity);
                } else {
                    userBalanceActionBar.showPlusBtn();
                }
                userBalanceActionBar.showAvatar(false);
                userBalanceActionBar.setColor(UserBalanceActionBar.BarColor.PRIMARY_INVERTED);
                // refresh runs only after every setting is applied. The configured bar is then
                // returned to the caller.
                userBalanceActionBar.refresh();
                return userBalanceActionBar;
            default:
                // Same steps as variant 0 except for the colour.
                UserBalanceActionBar userBalanceActionBar2 = new UserBalanceActionBar(ctx, null);
                if (this.showCross) {
                    userBalanceActionBar2.showCrossBtn(true, this.activity);
                } else {
                    userBalanceActionBar2.showPlusBtn();
                }
                userBalanceActionBar2.showAvatar(false);
                userBalanceActionBar2.setColor(UserBalanceActionBar.BarColor.PRIMARY);
                userBalanceActionBar2.refresh();
                return userBalanceActionBar2;
        }
    }
}
