/*
 * Click listener for the premium pass bought dialog: id 0 dismisses it, and any other id shows the
 * streak bottom sheet on the dialog's activity with a null second argument, then dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment;

public final class PremiumPassBoughtClickListener implements View.OnClickListener {
    public final int id;
    public final PremiumPassBoughtDialogFragment fragment;

    public PremiumPassBoughtClickListener(PremiumPassBoughtDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumPassBoughtDialogFragment premiumPassBoughtDialogFragment = this.fragment;
        switch (this.id) {
            case 0:
                premiumPassBoughtDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                // getActivity is read at click time, so the sheet is shown on the dialog's current
                // host rather than inside the dialog itself.
                StreakBottomSheetFragment.Companion.show(premiumPassBoughtDialogFragment.getActivity(), null);
                premiumPassBoughtDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
