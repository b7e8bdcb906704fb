/*
 * Holds a RewardedAd and a selector so that one of five static helpers on the rewarded bidding
 * Listener runs only when invoke is called. invoke passes the stored ad through unchanged and
 * returns whatever the chosen helper returns.
 */
package com.drabenex.xmediator.mediation.ironsource.bidding;

import com.unity3d.ironsourceads.rewarded.RewardedAd;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class IronSourceRewardedBiddingAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RewardedAd rewardedAd;

    public /* synthetic */ IronSourceRewardedBiddingAction(RewardedAd rewardedAd, int i) {
        this.kind = i;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IronSourceRewardedBiddingAdapter.Listener.adLoadedMessage(this.rewardedAd);
            case 1:
                return IronSourceRewardedBiddingAdapter.Listener.adShownMessage(this.rewardedAd);
            case 2:
                return IronSourceRewardedBiddingAdapter.Listener.adClickedMessage(this.rewardedAd);
            case 3:
                return IronSourceRewardedBiddingAdapter.Listener.adDismissedMessage(this.rewardedAd);
            // Kind 4 and every value outside 0 to 3 call rewardEarnedMessage, so an out-of-range
            // selector still yields a result instead of failing.
            default:
                return IronSourceRewardedBiddingAdapter.Listener.rewardEarnedMessage(this.rewardedAd);
        }
    }
}
