/*
 * Referral screen actions chosen by mode. Mode 0 shares the logged-in user's share link. Mode 1
 * copies that link to the clipboard and shows a confirmation message. Any other mode opens a fixed
 * web form in an external viewer. Every branch returns Unit and reads the user from Profile on
 * each call, so a login change is picked up without rebuilding the action.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.ReferralSharingKt;
import com.galvibex.android.app.utility.Utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferralActions implements Function0 {
    public final int mode;
    public final ReferralFragment fragment;

    public ReferralActions(ReferralFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ReferralFragment referralFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Utility utility = Utility.INSTANCE;
                // getActivity returns null when the fragment is detached. Unlike the
                // requireContext call in mode 1, this branch does not throw and hands null on to
                // shareLink.
                FragmentActivity activity = referralFragment.getActivity();
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                ReferralSharingKt.shareLink(activity, loggedInUser != null ? loggedInUser.shareUrl : null);
                return Unit.INSTANCE;
            }
            case 1: {
                Profile loggedInUser = Profile.Companion.getLoggedInUser();
                String shareUrl = loggedInUser != null ? loggedInUser.shareUrl : null;
                // With no logged-in user or no URL, an empty string is copied rather than the
                // branch failing, and the copied message still shows.
                if (shareUrl == null) {
                    shareUrl = "";
                }
                Utility utility = Utility.INSTANCE;
                // requireContext throws IllegalStateException if the fragment is detached, so the
                // copy needs an attached fragment.
                Context requireContext = referralFragment.requireContext();
                utility.copyToClipboard(requireContext, shareUrl);
                MessageUtils.showMessage(referralFragment.getString(R.string.text_link_copied));
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://forms.example/referral"));
                // startActivity throws when no app can handle the VIEW intent. The catch swallows
                // any exception, so the tap then does nothing.
                try {
                    referralFragment.startActivity(intent);
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
