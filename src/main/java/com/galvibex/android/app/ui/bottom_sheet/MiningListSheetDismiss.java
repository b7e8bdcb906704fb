package com.galvibex.android.app.ui.bottom_sheet;

/**
 * As a Runnable it can be posted to run later. Both modes close the sheet.
 */
public final class MiningListSheetDismiss implements Runnable {
    public final int mode;
    public final MiningListBottomSheetFragment fragment;

    public MiningListSheetDismiss(MiningListBottomSheetFragment miningListBottomSheetFragment, int i) {
        this.mode = i;
        this.fragment = miningListBottomSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MiningListBottomSheetFragment miningListBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                MiningListBottomSheetFragment.Companion companion = MiningListBottomSheetFragment.Companion;
                // State loss is allowed because a posted run may land after the host has saved its
                // state.
                miningListBottomSheetFragment.dismissAllowingStateLoss();
                break;
            }
            default: {
                MiningListBottomSheetFragment.Companion companion = MiningListBottomSheetFragment.Companion;
                miningListBottomSheetFragment.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
