/*
 * Dispatches taps on the Loomit debugging suite screen to six static handlers on its activity. One
 * listener class covers all the buttons, and the variant number fixes each instance to one
 * handler. The listener holds a strong reference to the activity for as long as the listener
 * itself is reachable.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view;

import android.view.View;

public final class LoomitDebuggingSuiteClickListener implements View.OnClickListener {
    public final int variant;
    public final LoomitDebuggingSuiteActivity activity;

    public LoomitDebuggingSuiteClickListener(LoomitDebuggingSuiteActivity loomitDebuggingSuiteActivity, int i) {
        this.variant = i;
        this.activity = loomitDebuggingSuiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variants 0 to 4 map to back, A/B tests, integration report, event viewer and copy.
        // Variant 5 and any other value share the default branch, which triggers share.
        switch (this.variant) {
            case 0:
                LoomitDebuggingSuiteActivity.onBackClick(this.activity, view);
                return;
            case 1:
                LoomitDebuggingSuiteActivity.onAbTestsClick(this.activity, view);
                return;
            case 2:
                LoomitDebuggingSuiteActivity.onIntegrationReportClick(this.activity, view);
                return;
            case 3:
                LoomitDebuggingSuiteActivity.onEventViewerClick(this.activity, view);
                return;
            case 4:
                LoomitDebuggingSuiteActivity.onCopyClick(this.activity, view);
                return;
            default:
                LoomitDebuggingSuiteActivity.onShareClick(this.activity, view);
                return;
        }
    }
}
