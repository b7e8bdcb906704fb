package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import com.galvibex.android.app.databinding.BottomSheetMiningBinding;

/**
 * Both action values do the same thing: the click is forwarded to buyButton and handled by that
 * button's listener.
 */
public final class MiningBindingClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final BottomSheetMiningBinding binding;

    public MiningBindingClickListener(BottomSheetMiningBinding bottomSheetMiningBinding, int i) {
        this.action = i;
        this.binding = bottomSheetMiningBinding;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        BottomSheetMiningBinding bottomSheetMiningBinding = this.binding;
        switch (i2) {
            case 0:
                MiningBottomSheetFragment.Companion companion = MiningBottomSheetFragment.Companion;
                bottomSheetMiningBinding.buyButton.performClick();
                return;
            default:
                MiningBottomSheetFragment.Companion companion2 = MiningBottomSheetFragment.Companion;
                bottomSheetMiningBinding.buyButton.performClick();
                return;
        }
    }
}
