package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment;

/**
 * Click listener for PremiumPassBoughtDialogFragment. Id 0 only dismisses. Any other id opens the
 * streak bottom sheet and then dismisses.
 */
public final class PremiumPassBoughtClickListener implements View.OnClickListener {
    public final int id;
    public final PremiumPassBoughtDialogFragment fragment;

    public PremiumPassBoughtClickListener(PremiumPassBoughtDialogFragment premiumPassBoughtDialogFragment, int i) {
        this.id = i;
        this.fragment = premiumPassBoughtDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        PremiumPassBoughtDialogFragment premiumPassBoughtDialogFragment = this.fragment;
        switch (i) {
            case 0:
                PremiumPassBoughtDialogFragment.Companion companion = PremiumPassBoughtDialogFragment.Companion;
                premiumPassBoughtDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                PremiumPassBoughtDialogFragment.Companion companion2 = PremiumPassBoughtDialogFragment.Companion;
                // Order matters here: the sheet is requested from this fragment's activity before
                // the dialog is dismissed.
                StreakBottomSheetFragment.Companion.show(premiumPassBoughtDialogFragment.getActivity(), null);
                premiumPassBoughtDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
