/*
 * Defers a failure-text call for one of several ad listeners. Each instance captures an MBridgeIds
 * value, an integer code, a message string and a selector. When invoke() runs, it passes the code,
 * message and ids, in that order, to the static loadFailedMessage or showFailedMessage of the
 * listener the selector picks. Nothing is computed before invoke runs, and the captured fields
 * never change after construction.
 */
package com.drabenex.xmediator.mediation.mintegral;

import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.InterstitialBidderCustomAdapter$listener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.RewardedBidderCustomAdapter$listener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter$interstitialListener$1;
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter$listener$1;
import com.mbridge.msdk.out.MBridgeIds;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MintegralIdSlotPlacementInvoker implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 7 map to fixed targets, and every other value,
     * negatives included, takes the default branch.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ MBridgeIds ids;
    public final /* synthetic */ int code;
    public final /* synthetic */ String message;

    /**
     * The parameter order is ids, code, message, then selector, which differs from the second
     * constructor. The fields receive the values unchanged.
     */
    public /* synthetic */ MintegralIdSlotPlacementInvoker(MBridgeIds mBridgeIds, int code, String message, int selector) {
        this.selector = selector;
        this.ids = mBridgeIds;
        this.code = code;
        this.message = message;
    }

    public final Object invoke() {
        // Even numbers from 2 upward are show-failure targets and the odd numbers are load-failure
        // targets. The exception is 0, the banner load-failure target, which has no show-failure
        // partner here.
        switch (this.selector) {
            case 0:
                return MintegralBannerAdapter$adListener$1.loadFailedMessage(this.code, this.message, this.ids);
            case 1:
                return InterstitialBidderCustomAdapter$listener$1.loadFailedMessage(this.code, this.message, this.ids);
            case 2:
                return InterstitialBidderCustomAdapter$listener$1.showFailedMessage(this.code, this.message, this.ids);
            case 3:
                return RewardedBidderCustomAdapter$listener$1.loadFailedMessage(this.code, this.message, this.ids);
            case 4:
                return RewardedBidderCustomAdapter$listener$1.showFailedMessage(this.code, this.message, this.ids);
            case 5:
                return InterstitialMediationCustomAdapter$interstitialListener$1.loadFailedMessage(this.code, this.message, this.ids);
            case 6:
                return InterstitialMediationCustomAdapter$interstitialListener$1.showFailedMessage(this.code, this.message, this.ids);
            case 7:
                return RewardedMediationCustomAdapter$listener$1.loadFailedMessage(this.code, this.message, this.ids);
            // Reached by selector 8 and by any unmatched value such as 9 or -1, all of which call
            // the rewarded mediation listener's show-failure method.
            default:
                return RewardedMediationCustomAdapter$listener$1.showFailedMessage(this.code, this.message, this.ids);
        }
    }

    /**
     * This shorter constructor takes code first and ids last. It fixes selector at 0, so invoke
     * always takes the banner load-failure branch for instances built this way.
     */
    public /* synthetic */ MintegralIdSlotPlacementInvoker(int code, String message, MBridgeIds mBridgeIds) {
        this.selector = 0;
        this.ids = mBridgeIds;
        this.code = code;
        this.message = message;
    }
}
