/*
 * Click listener for the referral link dialog: ids 0 and 1 dismiss it, and any other id shares the
 * logged-in user's share URL through shareLink using the dialog's activity, leaving the dialog
 * open.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.view.View;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.Utility;

public final class ReferralLinkClickListener implements View.OnClickListener {
    public final int id;
    public final ReferralLinkDialogFragment fragment;

    public ReferralLinkClickListener(ReferralLinkDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReferralLinkDialogFragment referralLinkDialogFragment = this.fragment;
        switch (this.id) {
            case 0:
                referralLinkDialogFragment.dismissAllowingStateLoss();
                break;
            case 1:
                referralLinkDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                Utility utility = Utility.INSTANCE;
                Context contextRequireContext = referralLinkDialogFragment.requireContext();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                // A missing user and a user with a null shareUrl both end with an empty string, so
                // shareLink never gets null; for example a null shareUrl is assigned first, then
                // the check resets it to empty.
                String shareUrl = "";
                if (loggedInUser != null && (shareUrl = loggedInUser.shareUrl) == null) {
                    shareUrl = "";
                }
                utility.getClass();
                // requireActivity throws if the dialog is no longer attached, so this branch
                // expects a live host.
                com.galvibex.android.app.utility.ReferralSharingKt.shareLink(referralLinkDialogFragment.requireActivity(), shareUrl);
                break;
        }
    }
}
