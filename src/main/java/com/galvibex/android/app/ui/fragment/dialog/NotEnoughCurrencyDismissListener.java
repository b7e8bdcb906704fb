/*
 * Click listener that dismisses the not enough currency dialog, allowing state loss, whether its
 * id is 0 or anything else.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

public final class NotEnoughCurrencyDismissListener implements View.OnClickListener {
    public final int id;
    public final NotEnoughCurrencyDialogFragment fragment;

    public NotEnoughCurrencyDismissListener(NotEnoughCurrencyDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id only selects a branch, and every branch performs the same dismissal, so any
        // button wired to it closes the dialog.
        switch (this.id) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                break;
            default:
                this.fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
