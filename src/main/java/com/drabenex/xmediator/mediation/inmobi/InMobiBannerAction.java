/*
 * Captures an InMobiBannerAdapter and a selector so that one of ten static banner-listener helpers
 * can run later through Kotlin's no-argument function interface. The adapter is the only data
 * passed on. Each branch hands it to a different helper and returns that helper's result
 * unchanged. Because kind is final and set once, every invoke on an instance calls the same
 * helper.
 */
package com.drabenex.xmediator.mediation.inmobi;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class InMobiBannerAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ InMobiBannerAdapter adapter;

    public /* synthetic */ InMobiBannerAction(InMobiBannerAdapter inMobiBannerAdapter, int i) {
        this.kind = i;
        this.adapter = inMobiBannerAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InMobiBannerAdapter$bannerListener$1.adFetchSuccessfulMessage(this.adapter);
            case 1:
                return InMobiBannerAdapter$bannerListener$1.adLoadSucceededMessage(this.adapter);
            case 2:
                return InMobiBannerAdapter$bannerListener$1.adClickedMessage(this.adapter);
            case 3:
                return InMobiBannerAdapter$bannerListener$1.adDisplayedMessage(this.adapter);
            case 4:
                return InMobiBannerAdapter$bannerListener$1.adDismissedMessage(this.adapter);
            case 5:
                return InMobiBannerAdapter$bannerListener$1.userLeftApplicationMessage(this.adapter);
            case 6:
                return InMobiBannerAdapter$bannerListener$1.rewardsUnlockedMessage(this.adapter);
            case 7:
                return InMobiBannerAdapter$bannerListener$1.adImpressionMessage(this.adapter);
            case 8:
                return InMobiBannerAdapter$bannerListener$1.requestPayloadCreatedMessage(this.adapter);
            // Kind 9 and every value outside 0 to 8 land here; for example, kind 12 calls
            // requestPayloadCreationFailedMessage.
            default:
                return InMobiBannerAdapter$bannerListener$1.requestPayloadCreationFailedMessage(this.adapter);
        }
    }
}
