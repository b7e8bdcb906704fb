/*
 * Click listener that opens the how-to-win-cash sheet from the activity of a
 * ClaimingBottomSheetFragment. Both kind branches do the same thing, so kind has no effect.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class HowToWinCashClickListener implements View.OnClickListener {
    public final int kind;
    public final ClaimingBottomSheetFragment fragment;

    public HowToWinCashClickListener(ClaimingBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // getActivity returns null once the fragment is detached, and that null is passed
                // to show as is.
                HowToWinCashBottomSheetFragment.Companion.show(fragment.getActivity());
                return;
            default:
                HowToWinCashBottomSheetFragment.Companion.show(fragment.getActivity());
                return;
        }
    }
}
