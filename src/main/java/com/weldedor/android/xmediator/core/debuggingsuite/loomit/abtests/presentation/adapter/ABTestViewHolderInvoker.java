/*
 * Wraps an A/B test UI model as a no-argument Kotlin function that either collapses or expands its
 * message in the view holder, depending on the variant.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.adapter;

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABTestUI;

import kotlin.jvm.functions.Function0;

public final class ABTestViewHolderInvoker implements Function0 {
    public final int variant;
    public final ABTestUI ui;

    public ABTestViewHolderInvoker(ABTestUI aBTestUI, int i) {
        this.variant = i;
        this.ui = aBTestUI;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variant 0 collapses. Any other value expands, so an unexpected variant silently
        // expands instead of failing.
        switch (this.variant) {
            case 0:
                return ABTestAdapter.ABTestViewHolder.collapseMessage(this.ui);
            default:
                return ABTestAdapter.ABTestViewHolder.expandMessage(this.ui);
        }
    }
}
