package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.view.View;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.Utility;

/**
 * Click listener for ReferralLinkDialogFragment. Ids 0 and 1 both dismiss. Any other id shares the
 * logged-in user's link and leaves the dialog open.
 */
public final class ReferralLinkClickListener implements View.OnClickListener {
    public final int id;
    public final ReferralLinkDialogFragment fragment;

    public ReferralLinkClickListener(ReferralLinkDialogFragment referralLinkDialogFragment, int i) {
        this.id = i;
        this.fragment = referralLinkDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        ReferralLinkDialogFragment referralLinkDialogFragment = this.fragment;
        switch (i) {
            case 0:
                ReferralLinkDialogFragment.Companion companion = ReferralLinkDialogFragment.Companion;
                referralLinkDialogFragment.dismissAllowingStateLoss();
                break;
            case 1:
                ReferralLinkDialogFragment.Companion companion2 = ReferralLinkDialogFragment.Companion;
                referralLinkDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                ReferralLinkDialogFragment.Companion companion3 = ReferralLinkDialogFragment.Companion;
                Utility utility = Utility.INSTANCE;
                Context contextRequireContext = referralLinkDialogFragment.requireContext();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                // With no logged-in user, or a user whose shareUrl is null, an empty string is
                // shared, so shareLink never receives null.
                String shareUrl = "";
                if (loggedInUser != null && (shareUrl = loggedInUser.shareUrl) == null) {
                    shareUrl = "";
                }
                utility.getClass();
                com.galvibex.android.app.utility.ReferralSharingKt.shareLink(referralLinkDialogFragment.requireActivity(), shareUrl);
                break;
        }
    }
}
