/*
 * Click listener that forwards every click to the binding's buy button by calling performClick()
 * on it, so the button's own click handling runs. The action code is stored, but both branches
 * perform the same forward.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import com.galvibex.android.app.databinding.BottomSheetMiningBinding;

public final class MiningBindingClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final BottomSheetMiningBinding binding;

    public MiningBindingClickListener(BottomSheetMiningBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.binding.buyButton.performClick();
                return;
            default:
                this.binding.buyButton.performClick();
                return;
        }
    }
}
