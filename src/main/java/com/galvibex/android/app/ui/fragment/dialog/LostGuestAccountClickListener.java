/*
 * Click listener for the lost guest account dialog: id 0 only dismisses it, and any other id first
 * asks the optional callback to continue loading the profile, then dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

public final class LostGuestAccountClickListener implements View.OnClickListener {
    public final int id;
    public final LostGuestAccountProgressDialogFragment fragment;

    public LostGuestAccountClickListener(LostGuestAccountProgressDialogFragment lostGuestAccountProgressDialogFragment, int i) {
        this.id = i;
        this.fragment = lostGuestAccountProgressDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        LostGuestAccountProgressDialogFragment lostGuestAccountProgressDialogFragment = this.fragment;
        switch (i) {
            case 0:
                String str = LostGuestAccountProgressDialogFragment.TAG;
                lostGuestAccountProgressDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                // The callback is read at click time, so one set after the listener was created is
                // still used.
                LostGuestAccountProgressDialogFragment.Callback callback = lostGuestAccountProgressDialogFragment.callback;
                // A missing callback is allowed; the dialog is dismissed either way, so the tap
                // always closes it.
                if (callback != null) {
                    callback.continueLoadingProfile();
                }
                lostGuestAccountProgressDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
