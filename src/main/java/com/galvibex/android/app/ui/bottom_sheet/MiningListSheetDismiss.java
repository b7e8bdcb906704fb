/*
 * Runnable that closes a mining list bottom sheet, suited to being posted to a queue where no
 * return value is wanted. Every mode value leads to dismissAllowingStateLoss, which tolerates
 * running after the host saved its state.
 */
package com.galvibex.android.app.ui.bottom_sheet;

public final class MiningListSheetDismiss implements Runnable {
    public final int mode;
    public final MiningListBottomSheetFragment fragment;

    public MiningListSheetDismiss(MiningListBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MiningListBottomSheetFragment miningListBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                miningListBottomSheetFragment.dismissAllowingStateLoss();
                break;
            }
            default: {
                miningListBottomSheetFragment.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
