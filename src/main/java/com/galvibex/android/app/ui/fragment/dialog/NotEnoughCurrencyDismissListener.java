package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

/**
 * Click listener for NotEnoughCurrencyDialogFragment. Every id behaves the same: it dismisses with
 * state loss allowed, so a late click does not throw.
 */
public final class NotEnoughCurrencyDismissListener implements View.OnClickListener {
    public final int id;
    public final NotEnoughCurrencyDialogFragment fragment;

    public NotEnoughCurrencyDismissListener(NotEnoughCurrencyDialogFragment notEnoughCurrencyDialogFragment, int i) {
        this.id = i;
        this.fragment = notEnoughCurrencyDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        NotEnoughCurrencyDialogFragment notEnoughCurrencyDialogFragment = this.fragment;
        switch (i) {
            case 0:
                String str = NotEnoughCurrencyDialogFragment.Companion.getTAG();
                notEnoughCurrencyDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                String str2 = NotEnoughCurrencyDialogFragment.Companion.getTAG();
                notEnoughCurrencyDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
