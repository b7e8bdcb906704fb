/*
 * Handles clicks in the upgrade-mining-rate dialog, with four behaviours selected by type. Type 0
 * closes the dialog, type 1 shares the logged-in user's share URL, type 2 opens the mining team
 * bottom sheet, and any other type asks the callback to upgrade. Every branch ends by dismissing
 * the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.bottom_sheet.MiningTeamBottomSheetFragment;
import com.galvibex.android.app.utility.Utility;

public final class UpgradeMiningRateClickListener implements View.OnClickListener {
    public final int type;
    public final UpgradeMiningRateDialogFragment fragment;

    public UpgradeMiningRateClickListener(UpgradeMiningRateDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpgradeMiningRateDialogFragment upgradeMiningRateDialogFragment = this.fragment;
        switch (this.type) {
            case 0:
                upgradeMiningRateDialogFragment.dismissAllowingStateLoss();
                return;
            case 1:
                Utility utility = Utility.INSTANCE;
                FragmentActivity activity = upgradeMiningRateDialogFragment.getActivity();
                // With no logged-in user, a null URL is passed to share.
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                utility.share(activity, loggedInUser != null ? loggedInUser.shareUrl : null);
                upgradeMiningRateDialogFragment.dismissAllowingStateLoss();
                return;
            case 2:
                // The fragment's mining object goes both to the team sheet here and to the
                // callback in the default branch.
                MiningTeamBottomSheetFragment.Companion.show(upgradeMiningRateDialogFragment.getActivity(), upgradeMiningRateDialogFragment.getMining());
                upgradeMiningRateDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                // A null callback means the dialog closes without an upgrade.
                UpgradeMiningRateDialogFragment.Callback callback = upgradeMiningRateDialogFragment.getCallback();
                if (callback != null) {
                    callback.upgrade(upgradeMiningRateDialogFragment.getMining());
                }
                upgradeMiningRateDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
