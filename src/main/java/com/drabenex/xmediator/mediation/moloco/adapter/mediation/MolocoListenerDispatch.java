/*
 * Holds a single int and, when invoked, calls the no-argument static method that the int selects
 * from a fixed table of thirty entries. The entries come from the Moloco rewarded adapter, the
 * Ogury interstitial and rewarded listeners, the Ogury and Pangle network initialization
 * callbacks, and the Stack banner, interstitial and rewarded listeners. No other state is
 * captured, so two instances with the same kind behave identically, and the result is whatever the
 * selected method returns. The kind values are positional codes, so renumbering the cases changes
 * which method a given kind reaches.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation;

import com.drabenex.xmediator.mediation.ogury.OguryInterstitialAdapter$interstitialListener$1;
import com.drabenex.xmediator.mediation.ogury.OguryRewardedAdapter$rewardedListener$1;
import com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork$initialize$2$1$1;
import com.drabenex.xmediator.mediation.pangle.XMediatorPangleC2SNetwork$initializePangle$2$1;
import com.drabenex.xmediator.mediation.pangle.XMediatorPangleMediationNetwork$initializePangle$2$1;
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackBannerAdapter$listener$1;
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackInterstitialAdapter$listener$1;
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackRewardedAdapter$listener$1;

import kotlin.jvm.functions.Function0;

public final class MolocoListenerDispatch implements Function0 {
    public final int kind;

    public MolocoListenerDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 to 9 cover the Moloco rewarded adapter: three adapter-level calls (destroy,
            // show, load), then one load-listener call, then six show-listener calls.
            case 0:
                return MolocoRewardedAdapter.destroyMessage();
            case 1:
                return MolocoRewardedAdapter.showMessage();
            case 2:
                return MolocoRewardedAdapter.loadMessage();
            case 3:
                return MolocoRewardedAdapter$loadListener$1.adLoadSuccessMessage();
            case 4:
                return MolocoRewardedAdapter$showListener$1.showSuccessMessage();
            case 5:
                return MolocoRewardedAdapter$showListener$1.rewardedVideoCompletedMessage();
            case 6:
                return MolocoRewardedAdapter$showListener$1.userRewardedMessage();
            case 7:
                return MolocoRewardedAdapter$showListener$1.rewardedVideoStartedMessage();
            case 8:
                return MolocoRewardedAdapter$showListener$1.adHiddenMessage();
            case 9:
                return MolocoRewardedAdapter$showListener$1.adClickedMessage();
            // Kinds 10 to 13 go to the Ogury interstitial listener and 14 to 18 to the Ogury
            // rewarded listener. The two blocks list clicked, closed, loaded and impression in
            // different orders, so the same event has different offsets in each block.
            case 10:
                return OguryInterstitialAdapter$interstitialListener$1.clickedLogMessage();
            case 11:
                return OguryInterstitialAdapter$interstitialListener$1.closedLogMessage();
            case 12:
                return OguryInterstitialAdapter$interstitialListener$1.impressionLogMessage();
            case 13:
                return OguryInterstitialAdapter$interstitialListener$1.loadedLogMessage();
            case 14:
                return OguryRewardedAdapter$rewardedListener$1.rewardedLogMessage();
            case 15:
                return OguryRewardedAdapter$rewardedListener$1.closedLogMessage();
            case 16:
                return OguryRewardedAdapter$rewardedListener$1.loadedLogMessage();
            case 17:
                return OguryRewardedAdapter$rewardedListener$1.clickedLogMessage();
            case 18:
                return OguryRewardedAdapter$rewardedListener$1.impressionLogMessage();
            // Kinds 19 to 21 reach the network-level initialization callbacks: one for Ogury, then
            // the Pangle C2S network, then the Pangle mediation network.
            case 19:
                return XMediatorOguryMediationNetwork$initialize$2$1$1.startedLogMessage();
            case 20:
                return XMediatorPangleC2SNetwork$initializePangle$2$1.initializationMessage();
            case 21:
                return XMediatorPangleMediationNetwork$initializePangle$2$1.initializationMessage();
            // Kinds 22 to 24 cover the Stack banner listener and 25 to 28 the Stack interstitial
            // listener.
            case 22:
                return StackBannerAdapter$listener$1.loadedMessage();
            case 23:
                return StackBannerAdapter$listener$1.clickedMessage();
            case 24:
                return StackBannerAdapter$listener$1.impressionMessage();
            case 25:
                return StackInterstitialAdapter$listener$1.loadedMessage();
            case 26:
                return StackInterstitialAdapter$listener$1.clickedMessage();
            case 27:
                return StackInterstitialAdapter$listener$1.dismissedMessage();
            case 28:
                return StackInterstitialAdapter$listener$1.impressionMessage();
            // The Stack rewarded loaded call is reached only through default, so 29, any larger
            // value and any negative kind all return it.
            default:
                return StackRewardedAdapter$listener$1.getLoadedMessage();
        }
    }
}
