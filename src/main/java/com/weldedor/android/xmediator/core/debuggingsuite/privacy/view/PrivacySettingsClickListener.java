/*
 * Routes clicks on the privacy settings screen to its activity, as chosen by the variant given at
 * construction. The three targets are a list item click handled from the view-model observer, the
 * CMP vendors button, and back.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view;

import android.view.View;

public final class PrivacySettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final PrivacySettingsActivity activity;

    public PrivacySettingsClickListener(PrivacySettingsActivity privacySettingsActivity, int i) {
        this.variant = i;
        this.activity = privacySettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched, and every other number, not just 2, leads back, so a wrong
        // variant navigates away instead of failing.
        switch (this.variant) {
            case 0:
                PrivacySettingsActivity$observeViewModel$2$1.onItemClick(this.activity, view);
                return;
            case 1:
                PrivacySettingsActivity.onCmpVendorsClick(this.activity, view);
                return;
            default:
                PrivacySettingsActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
