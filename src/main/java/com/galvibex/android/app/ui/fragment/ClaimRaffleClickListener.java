/*
 * Handles two buttons of the raffle claim screen, picked by variant. Variant 0 writes an email
 * about the user's raffle win to a fixed recipient and lets the user choose an app to send it. Any
 * other variant plays the cash animation and disables the claim button. It then schedules
 * ClaimRaffleDismissTask to close the fragment a few seconds later.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Constants;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.utility.Utility;

public final class ClaimRaffleClickListener implements View.OnClickListener {
    public final int variant;
    public final ClaimRaffleFragment fragment;

    public ClaimRaffleClickListener(ClaimRaffleFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ClaimRaffleFragment claimRaffleFragment = this.fragment;
        switch (this.variant) {
            case 0: {
                Utility utility = Utility.INSTANCE;
                // requireContext throws if the fragment is not attached, so this click must arrive
                // while it is.
                Context context = claimRaffleFragment.requireContext();
                String winnerText = Utility.getString(R.string.text_raffle_winner);
                Profile.Companion companion = Profile.Companion;
                // A logged-in user is required here; its nickname goes into both the subject and
                // the body.
                Profile loggedInUser = companion.getLoggedInUser();
                String subject = winnerText + " " + loggedInUser.nickName;
                String body = null;
                String recipient;
                if (TextUtils.isEmpty(null)) {
                    Constants constants = Constants.INSTANCE;
                    recipient = "prizes@mail.example";
                } else {
                    recipient = null;
                }
                // The fallback subject applies only when the built subject is empty.
                if (TextUtils.isEmpty(subject)) {
                    subject = Utility.getFormattedString(R.string.text_email_subject,
                            context.getString(R.string.app_name), companion.getLoggedInUser().nickName);
                }
                if (TextUtils.isEmpty(null)) {
                    // The body combines the nickname with values built from the app name and from
                    // the device manufacturer and model.
                    body = Utility.getFormattedString(R.string.text_gamee_email_body_new,
                            companion.getLoggedInUser().nickName,
                            androidx.collection.a_2.n(context.getString(R.string.app_name), " 5.15.1.0"),
                            androidx.compose.material3.d.d(Build.MANUFACTURER, ":", Build.MODEL));
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("plain/text");
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.EMAIL", new String[]{recipient});
                intent.putExtra("android.intent.extra.TEXT", body);
                // Wrapping the intent in a chooser shows the app picker each time instead of going
                // straight to a default app.
                context.startActivity(Intent.createChooser(intent, Utility.getString(R.string.text_select)));
                return;
            }
            default: {
                claimRaffleFragment.getBinding().cashAnimationView.startCashAnimation();
                // Disabling the button stops further taps from restarting the animation and
                // scheduling another dismissal.
                claimRaffleFragment.getBinding().claimButton.setEnabled(false);
                // The handler uses the calling thread's looper, so this must run on a thread that
                // has one. After 3000 ms, variant 0 dismisses in a way that tolerates state loss.
                new Handler().postDelayed(new ClaimRaffleDismissTask(claimRaffleFragment, 0), 3000L);
                return;
            }
        }
    }
}
