/*
 * Wraps a banner listener together with the BannerEventNotifier it belongs to, so invoke() can
 * later add or remove that listener on that notifier, as the id chooses, and return the notifier
 * method's result.
 */
package com.weldedor.android.xmediator.core.banner;

import com.weldedor.android.xmediator.core.api.BannerAds;

import kotlin.jvm.functions.Function0;

public final class BannerEventTask implements Function0 {
    public final int $id;
    public final BannerAds.Listener $listener;
    public final BannerEventNotifier this$0;

    public BannerEventTask(BannerEventNotifier bannerEventNotifier, BannerAds.Listener listener, int i) {
        this.$id = i;
        this.this$0 = bannerEventNotifier;
        this.$listener = listener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        BannerAds.Listener listener = this.$listener;
        BannerEventNotifier this$0 = this.this$0;
        // Only id 0 adds. Every other id removes, so a wrong id turns a registration into a
        // removal.
        switch (i) {
            case 0:
                return BannerEventNotifier.addListener(this$0, listener);
            default:
                return BannerEventNotifier.removeListener(this$0, listener);
        }
    }
}
