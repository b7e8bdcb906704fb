/*
 * Click listener for the not enough gems dialog: id 0 just dismisses it, and any other id calls
 * the callback's buyMoreGems when a callback is set, then dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

public final class NotEnoughGemsClickListener implements View.OnClickListener {
    public final int id;
    public final NotEnoughGemsDialogFragment fragment;

    public NotEnoughGemsClickListener(NotEnoughGemsDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotEnoughGemsDialogFragment notEnoughGemsDialogFragment = this.fragment;
        switch (this.id) {
            case 0:
                notEnoughGemsDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                // Fetched at click time; a null callback skips the purchase step but still
                // dismisses.
                NotEnoughGemsDialogFragment.Callback callback = notEnoughGemsDialogFragment.getCallback();
                if (callback != null) {
                    // buyMoreGems is called before dismissal begins, while the dialog is still
                    // shown.
                    callback.buyMoreGems();
                }
                notEnoughGemsDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
