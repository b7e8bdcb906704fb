/*
 * Captures an MBridgeIds value and a RewardInfo. When invoke() runs, it passes both, ids first, to
 * a close-related static method on one of four listener classes picked by the selector. Both
 * values go through unchanged, and nothing is evaluated before invoke.
 */
package com.drabenex.xmediator.mediation.mintegral.adapters.bidder;

import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter$interstitialListener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter$listener$1;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralBidderRewardInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ MBridgeIds ids;
    public final /* synthetic */ RewardInfo rewardInfo;

    public /* synthetic */ MintegralBidderRewardInvoker(MBridgeIds mBridgeIds, RewardInfo rewardInfo, int selector) {
        this.selector = selector;
        this.ids = mBridgeIds;
        this.rewardInfo = rewardInfo;
    }

    public final Object invoke() {
        // Case 3 is the only one calling closeWithRewardMessage. It targets the interstitial
        // mediation listener, which also has its plain closeMessage at 2. Selector 4 or any
        // unmatched value goes to the rewarded mediation listener's closeMessage.
        switch (this.selector) {
            case 0:
                return InterstitialBidderCustomAdapter$listener$1.closeMessage(this.ids, this.rewardInfo);
            case 1:
                return RewardedBidderCustomAdapter$listener$1.closeMessage(this.ids, this.rewardInfo);
            case 2:
                return InterstitialMediationCustomAdapter$interstitialListener$1.closeMessage(this.ids, this.rewardInfo);
            case 3:
                return InterstitialMediationCustomAdapter$interstitialListener$1.closeWithRewardMessage(this.ids, this.rewardInfo);
            default:
                return RewardedMediationCustomAdapter$listener$1.closeMessage(this.ids, this.rewardInfo);
        }
    }
}
