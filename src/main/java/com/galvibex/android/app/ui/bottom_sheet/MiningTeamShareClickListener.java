/*
 * Click listener for the mining team sheet, with behaviour chosen by type. Types 0 and 2 share the
 * logged-in user's share URL, type 1 shows the referral link dialog, and any other value copies
 * the share URL to the clipboard. Each branch reads the logged-in profile at click time, so it
 * always uses the current user.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.ReferralLinkDialogFragment;
import com.galvibex.android.app.utility.Utility;

public final class MiningTeamShareClickListener implements View.OnClickListener {
    public final int type;
    public final MiningTeamBottomSheetFragment fragment;

    public MiningTeamShareClickListener(MiningTeamBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                // With no logged-in user, null is passed on to the share helper as it is.
                String shareUrl = loggedInUser != null ? loggedInUser.shareUrl : null;
                Utility.share(activity, shareUrl);
                return;
            }
            case 1: {
                ReferralLinkDialogFragment.Companion referralCompanion = ReferralLinkDialogFragment.Companion;
                BaseDialogFragment dialogFragment = referralCompanion.newInstance();
                // requireActivity throws if the sheet is detached. The dialog is shown under the
                // companion's tag, so the fragment manager can look it up later.
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                dialogFragment.show(supportFragmentManager, referralCompanion.getTAG());
                return;
            }
            case 2: {
                FragmentActivity activity = fragment.getActivity();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                String shareUrl = loggedInUser != null ? loggedInUser.shareUrl : null;
                Utility.share(activity, shareUrl);
                return;
            }
            // Values other than 0, 1 and 2 copy instead of share.
            default: {
                Context context = fragment.requireContext();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                String shareUrl;
                // Falls back to an empty string when there is no user or the user has no share
                // URL, so the clipboard helper never gets null.
                if (loggedInUser == null || (shareUrl = loggedInUser.shareUrl) == null) {
                    shareUrl = "";
                }
                Utility.copyToClipboard(context, shareUrl);
                return;
            }
        }
    }
}
