/*
 * Click listener for the update app dialog: id 0 opens the app's store listing when the dialog
 * still has an activity and then dismisses, and any other id only dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.utility.Utility;

public final class UpdateAppClickListener implements View.OnClickListener {
    public final int id;
    public final UpdateAppForNewGamesDialogFragment fragment;

    public UpdateAppClickListener(UpdateAppForNewGamesDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateAppForNewGamesDialogFragment updateAppForNewGamesDialogFragment = this.fragment;
        switch (this.id) {
            case 0:
                // The getActivity check guards requireActivity, which would throw on a detached
                // dialog, so a late tap skips the store step instead of crashing.
                if (updateAppForNewGamesDialogFragment.getActivity() != null) {
                    Utility utility = Utility.INSTANCE;
                    FragmentActivity fragmentActivityRequireActivity = updateAppForNewGamesDialogFragment.requireActivity();
                    utility.getClass();
                    Utility.openStoreListing(fragmentActivityRequireActivity);
                }
                // Dismissal runs whether or not the store listing was opened, so the dialog always
                // closes on this tap.
                updateAppForNewGamesDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                updateAppForNewGamesDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
