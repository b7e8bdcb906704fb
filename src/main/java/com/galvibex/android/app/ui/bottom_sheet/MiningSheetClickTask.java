/*
 * Runnable that clicks the mining sheet's action container only when the container is visible
 * together with a layout chosen by kind. Kind 0 needs the stats layout and any other kind needs
 * the boost layout. In every other case it does nothing.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.app.databinding.BottomSheetMiningBinding;

public final class MiningSheetClickTask implements Runnable {
    // selects which layout has to be visible before the click is performed
    public final int kind;
    public final BottomSheetMiningBinding binding;

    public MiningSheetClickTask(BottomSheetMiningBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BottomSheetMiningBinding bottomSheetMiningBinding = this.binding;
        switch (kind) {
            case 0:
                // 0 is View.VISIBLE. If either view is INVISIBLE or GONE, no click happens, so a
                // run after the sheet has switched layouts does nothing.
                if (bottomSheetMiningBinding.actionContainer.getVisibility() == 0 && bottomSheetMiningBinding.miningStatsLayout.getVisibility() == 0) {
                    bottomSheetMiningBinding.actionContainer.performClick();
                    return;
                }
                return;
            default:
                if (bottomSheetMiningBinding.actionContainer.getVisibility() == 0 && bottomSheetMiningBinding.miningBoostLayout.getVisibility() == 0) {
                    bottomSheetMiningBinding.actionContainer.performClick();
                    return;
                }
                return;
        }
    }
}
