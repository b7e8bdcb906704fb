/*
 * Frame callback for UserBalanceActionBar's balance animations, choosing the update handler by an
 * action code given at construction and passing the running animator to it.
 */
package com.galvibex.android.app.view;

import android.animation.ValueAnimator;

public final class UserBalanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final UserBalanceActionBar userBalanceActionBar;

    public UserBalanceAnimationListener(UserBalanceActionBar userBalanceActionBar, int i) {
        this.action = i;
        this.userBalanceActionBar = userBalanceActionBar;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            // Code 0 is the cash increase and 1 the ticket increase; these numbers differ from the
            // start codes in UserBalanceAnimationRunnable.
            case 0:
                UserBalanceActionBar.onIncreaseCashUpdate(this.userBalanceActionBar, valueAnimator);
                return;
            case 1:
                UserBalanceActionBar.onIncreaseTicketUpdate(this.userBalanceActionBar, valueAnimator);
                // Code 2 and any other value run the ticket decrease.
                return;
            default:
                UserBalanceActionBar.onDecreaseTicketUpdate(this.userBalanceActionBar, valueAnimator);
                return;
        }
    }
}
