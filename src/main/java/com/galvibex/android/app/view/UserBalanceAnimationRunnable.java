/*
 * Runnable that starts one of UserBalanceActionBar's balance animations on the animator it was
 * built with, chosen by an action code. It holds no action bar reference, only the animator.
 */
package com.galvibex.android.app.view;

import android.animation.ValueAnimator;

public final class UserBalanceAnimationRunnable implements Runnable {
    public final int action;
    public final ValueAnimator animator;

    public UserBalanceAnimationRunnable(int i, ValueAnimator valueAnimator) {
        this.action = i;
        this.animator = valueAnimator;
    }

    public final void run() {
        // Codes here are ordered ticket increase, ticket decrease, cash increase, so code 0 starts
        // the ticket increase while code 0 in UserBalanceAnimationListener updates cash.
        switch (this.action) {
            case 0:
                UserBalanceActionBar.onIncreaseTicketStart(this.animator);
                return;
            case 1:
                UserBalanceActionBar.onDecreaseTicketStart(this.animator);
                return;
            // Code 2 and any other value start the cash increase.
            default:
                UserBalanceActionBar.onIncreaseCashStart(this.animator);
                return;
        }
    }
}
