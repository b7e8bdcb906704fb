/*
 * Binds a string and an int to one of eight static calls and runs that call when the zero-argument
 * function is invoked. The index picks the call, and text and number are forwarded unchanged.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class MixedArgsDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    public final String text;

    public final int number;

    /**
     * Fixes index 0. The (text, number) parameter order is what tells this constructor apart from
     * the three-argument one.
     */
    public MixedArgsDispatchFunction(String text, int number) {
        this.index = 0;
        this.text = text;
        this.number = number;
    }

    /**
     * Accepts any index; values outside 0 to 6 run the default call.
     */
    public MixedArgsDispatchFunction(int number, String text, int index) {
        this.index = index;
        this.number = number;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Only case 0 passes text before number. Cases 1 to 7 pass number first to match each
            // target's parameter order, so reordering here changes which overload or argument is
            // used.
            case 0: return com.drabenex.xmediator.consent.infrastructure.d.a(text, number);
            case 1: return com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.b.b(number, text);
            case 2: return com.drabenex.xmediator.mediation.pangle.XMediatorPangleC2SNetwork$initializePangle$2$1.a(number, text);
            case 3: return com.drabenex.xmediator.mediation.pangle.XMediatorPangleMediationNetwork$initializePangle$2$1.a(number, text);
            case 4: return com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleInterstitialC2SAdapter$loadListener$1.a(number, text);
            case 5: return com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleRewardedC2SAdapter$loadListener$1.b(number, text);
            case 6: return com.drabenex.xmediator.mediation.pangle.adapter.mediation.PangleInterstitialAdapter$loadListener$1.b(number, text);
            default: return com.drabenex.xmediator.core.infrastructure.api.interceptors.k_2.b(number, text);
        }
    }
}
