/*
 * Handles clicks in the claim-voucher dialog, with the type chosen at construction selecting one
 * of three behaviours for the same fragment. Type 0 copies the voucher code to the clipboard and
 * shows a confirmation message. Type 1 hands the code to another installed app through a deep link
 * or, when that app is absent, copies the code and opens the app's store page. Any other type
 * dismisses the dialog. Each branch reads the code from the fragment's data at click time, so the
 * fragment must still be attached for requireContext to succeed.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.Utility;

public final class ClaimVoucherClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are the action cases, and every other value
     * dismisses.
     */
    public final int type;
    public final ClaimVoucherDialogFragment fragment;

    public ClaimVoucherClickListener(ClaimVoucherDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Intent launchIntentForPackage;
        ClaimVoucherDialogFragment claimVoucherDialogFragment = this.fragment;
        switch (this.type) {
            case 0:
                String tag = ClaimVoucherDialogFragment.TAG;
                Utility utility = Utility.INSTANCE;
                Context context = claimVoucherDialogFragment.requireContext();
                String code = claimVoucherDialogFragment.getData().getCode();
                utility.getClass();
                Utility.copyToClipboard(context, code);
                MessageUtils.showMessage(R.string.text_promo_code_copied);
                return;
            case 1:
                String tag2 = ClaimVoucherDialogFragment.TAG;
                Utility utility2 = Utility.INSTANCE;
                PackageManager packageManager = claimVoucherDialogFragment.requireContext().getPackageManager();
                utility2.getClass();
                // The voucher is claimed in the ARC8 app when it is installed
                boolean isInstalled;
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // so reaching the next line proves it is present.
                try {
                    packageManager.getPackageInfo("com.gamee.arc8.android.app", 0);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                // The store URI is built before the branch but is used only on the not-installed
                // path.
                Uri uri = Uri.parse("market://details?id=com.gamee.arc8.android.app");
                if (isInstalled) {
                    // For a code of ABC123 the data becomes claim_voucher/ABC123, a relative URI
                    // with no scheme.
                    String deepLink = "claim_voucher/" + claimVoucherDialogFragment.getData().getCode();
                    Context context3 = claimVoucherDialogFragment.requireContext();
                    // A package can be installed yet have no launch activity; in that case nothing
                    // happens and the code is not copied either.
                    if ((launchIntentForPackage = context3.getPackageManager().getLaunchIntentForPackage("com.gamee.arc8.android.app")) == null) {
                        return;
                    }
                    // Turning the launch intent into a VIEW intent with data lets the target app
                    // read the voucher path from the intent it starts with.
                    launchIntentForPackage.setAction("android.intent.action.VIEW");
                    launchIntentForPackage.setData(Uri.parse(deepLink));
                    context3.startActivity(launchIntentForPackage);
                    return;
                }
                Utility utility3 = Utility.INSTANCE;
                Context context4 = claimVoucherDialogFragment.requireContext();
                String code2 = claimVoucherDialogFragment.getData().getCode();
                utility3.getClass();
                // Copying first leaves the code on the clipboard after the store opens.
                Utility.copyToClipboard(context4, code2);
                MessageUtils.showMessage(R.string.text_promo_code_copied);
                Context context5 = claimVoucherDialogFragment.requireContext();
                try {
                    // A market: URI resolves only when a store app handles it; otherwise
                    // ActivityNotFoundException sends the user to the store's web page instead.
                    context5.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException unused) {
                    context5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.gamee.arc8.android.app")));
                    return;
                }
            default:
                String tag3 = ClaimVoucherDialogFragment.TAG;
                // dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss
                // raises once the host's state has been saved.
                claimVoucherDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
