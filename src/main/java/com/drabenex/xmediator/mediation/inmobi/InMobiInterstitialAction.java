/*
 * Captures an InMobiFullscreenAdapter and a selector so that one of thirteen static
 * interstitial-listener helpers can run later through Kotlin's no-argument function interface.
 * invoke hands the stored adapter to the helper that kind picks and returns its result unchanged.
 * The selector is fixed at construction, so repeated invoke calls on one instance always reach the
 * same helper.
 */
package com.drabenex.xmediator.mediation.inmobi;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class InMobiInterstitialAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ InMobiFullscreenAdapter adapter;

    public /* synthetic */ InMobiInterstitialAction(InMobiFullscreenAdapter inMobiFullscreenAdapter, int i) {
        this.kind = i;
        this.adapter = inMobiFullscreenAdapter;
    }

    /**
     * No argument is taken at call time. Only the adapter reference kept at construction is passed
     * on, so each helper sees the adapter's state as it is when invoke runs, not as it was when
     * the action was built.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adFetchSuccessfulMessage(this.adapter);
            case 1:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adLoadSucceededMessage(this.adapter);
            case 2:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adFetchFailedMessage(this.adapter);
            case 3:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adLoadFailedMessage(this.adapter);
            case 4:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adWillDisplayMessage(this.adapter);
            case 5:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adDisplayedMessage(this.adapter);
            case 6:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adDisplayFailedMessage(this.adapter);
            case 7:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adDismissedMessage(this.adapter);
            case 8:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adClickedMessage(this.adapter);
            case 9:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.userLeftApplicationMessage(this.adapter);
            case 10:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.rewardsUnlockedMessage(this.adapter);
            case 11:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.adImpressionMessage(this.adapter);
            // Kind 12 and any value outside 0 to 11 fall through to here; for example, kind 13 or
            // -1 also calls requestPayloadCreatedMessage.
            default:
                return InMobiFullscreenAdapter$interstitialAdEventListener$1.requestPayloadCreatedMessage(this.adapter);
        }
    }
}
