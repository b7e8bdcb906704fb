/*
 * Handles clicks in the high-amount withdrawal dialog. Type 0 confirms by telling the fragment's
 * callback to continue the withdrawal and then dismisses; any other type only dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

public final class HighAmountWithdrawalClickListener implements View.OnClickListener {
    public final int type;
    public final HighAmountWithdrawalDialogFragment fragment;

    public HighAmountWithdrawalClickListener(HighAmountWithdrawalDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        HighAmountWithdrawalDialogFragment highAmountWithdrawalDialogFragment = this.fragment;
        switch (this.type) {
            case 0:
                // The callback is optional: with none set, confirming still closes the dialog but
                // starts no withdrawal.
                HighAmountWithdrawalDialogFragment.Callback callback = highAmountWithdrawalDialogFragment.getCallback();
                if (callback != null) {
                    // The callback runs before the dismiss, so it fires while the fragment is
                    // still shown.
                    callback.continueWithdraw();
                }
                highAmountWithdrawalDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                highAmountWithdrawalDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
