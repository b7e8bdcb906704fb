/*
 * Closes the raffle claim fragment when run. Variant 0 dismisses while allowing state loss, which
 * is what the delayed claim click uses; any other variant does a normal dismiss.
 */
package com.galvibex.android.app.ui.fragment;

public final class ClaimRaffleDismissTask implements Runnable {
    public final int variant;
    public final ClaimRaffleFragment fragment;

    public ClaimRaffleDismissTask(ClaimRaffleFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
