/*
 * Handles a click in a two-row link list on the splash screen: row 0 opens the terms page, row 1
 * opens the privacy page, and every click then dismisses the bottom sheet dialog.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galvibex.android.app.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TermsItemClickListener implements AdapterView.OnItemClickListener {
    public final SplashActivity activity;
    public final BottomSheetDialog dialog;

    public TermsItemClickListener(SplashActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BottomSheetDialog dialog = this.dialog;
        SplashActivity activity = this.activity;
        // Positions other than 0 and 1 open nothing but still reach the dismiss below.
        if (position != 0) {
            if (position == 1) {
                Utility.openUrl(activity, "https://prizes.example/privacy-policy?plain=true");
            }
        } else {
            Utility.openUrl(activity, "https://prizes.example/terms-of-service?plain=true");
        }
        dialog.dismiss();
    }
}
