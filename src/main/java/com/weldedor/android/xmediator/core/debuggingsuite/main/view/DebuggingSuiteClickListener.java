/*
 * Forwards clicks from the main debugging suite screen to its activity's handlers, with one class
 * covering the item-click callback, each navigation button and the back button. The variant number
 * chosen at construction fixes which handler an instance calls. The stored activity is passed to
 * that handler together with the clicked view.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.view;

import android.view.View;

public final class DebuggingSuiteClickListener implements View.OnClickListener {
    public final int variant;
    public final DebuggingSuiteActivity activity;

    public DebuggingSuiteClickListener(DebuggingSuiteActivity debuggingSuiteActivity, int i) {
        this.variant = i;
        this.activity = debuggingSuiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 is the list item click from the view-model observer. Variants 1 to 7 open
        // privacy settings, testing tools, integration report, event viewer, in-app network
        // testing, Loomit and CMP vendors. Variant 8, or any higher or negative value, goes back.
        switch (this.variant) {
            case 0:
                DebuggingSuiteActivity$observeViewModel$2$1.onItemClick(this.activity, view);
                return;
            case 1:
                DebuggingSuiteActivity.onPrivacySettingsClick(this.activity, view);
                return;
            case 2:
                DebuggingSuiteActivity.onTestingToolsClick(this.activity, view);
                return;
            case 3:
                DebuggingSuiteActivity.onIntegrationReportClick(this.activity, view);
                return;
            case 4:
                DebuggingSuiteActivity.onEventViewerClick(this.activity, view);
                return;
            case 5:
                DebuggingSuiteActivity.onInAppNetworkTestingClick(this.activity, view);
                return;
            case 6:
                DebuggingSuiteActivity.onLoomitClick(this.activity, view);
                return;
            case 7:
                DebuggingSuiteActivity.onCmpVendorsClick(this.activity, view);
                return;
            default:
                DebuggingSuiteActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
