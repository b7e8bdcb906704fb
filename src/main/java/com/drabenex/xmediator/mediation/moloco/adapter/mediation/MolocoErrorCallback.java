/*
 * Captures a MolocoAdError together with a kind, and on invoke passes the error to one of six
 * listener methods chosen by kind. Kinds 0 and 1 go to the banner load and show listeners, 2 and 3
 * to the interstitial ones, and 4 and 5 to the rewarded ones.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation;

import com.moloco.sdk.publisher.MolocoAdError;

import kotlin.jvm.functions.Function0;

public final class MolocoErrorCallback implements Function0 {
    public final int kind;
    public final MolocoAdError error;

    public MolocoErrorCallback(MolocoAdError error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MolocoBannerAdapter$loadListener$1.loadFailedMessage(this.error);
            case 1:
                return MolocoBannerAdapter$showListener$1.showFailedMessage(this.error);
            case 2:
                return MolocoInterstitialAdapter$loadListener$1.loadFailedMessage(this.error);
            case 3:
                return MolocoInterstitialAdapter$showListener$1.showFailedMessage(this.error);
            case 4:
                return MolocoRewardedAdapter$loadListener$1.loadFailedMessage(this.error);
            // Any kind outside 0 to 4 takes the rewarded show branch, including negative values.
            default:
                return MolocoRewardedAdapter$showListener$1.showFailedMessage(this.error);
        }
    }
}
