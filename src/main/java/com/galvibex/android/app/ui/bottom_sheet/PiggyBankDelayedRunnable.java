/*
 * Runnable for the piggy bank sheet that, when run, either animates coins to the balance (code 0)
 * or dismisses the sheet while allowing state loss (any other code).
 */
package com.galvibex.android.app.ui.bottom_sheet;

public final class PiggyBankDelayedRunnable implements Runnable {
    public final int action;
    public final PiggyBankBottomSheetFragment fragment;

    public PiggyBankDelayedRunnable(PiggyBankBottomSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PiggyBankBottomSheetFragment piggyBankBottomSheetFragment = this.fragment;
        switch (this.action) {
            case 0:
                // Any exception from the animation is caught and dropped, so a failure ends the
                // run quietly and does not dismiss the sheet.
                try {
                    piggyBankBottomSheetFragment.animateCoinsToBalance();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                piggyBankBottomSheetFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
