/*
 * Holds a PangleRewardedAdapter with an int code and a String name, the two extra arguments that
 * its reward and load-failure listener methods take. Kind 0 forwards all three to the interaction
 * listener's reward method, and every other kind forwards them to the load listener's failure
 * method.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.mediation;

import kotlin.jvm.functions.Function0;

public final class PangleRewardedListenerCallback implements Function0 {
    public final int kind;
    public final PangleRewardedAdapter adapter;
    public final int code;
    public final String name;

    public PangleRewardedListenerCallback(PangleRewardedAdapter adapter, int code, String name, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.code = code;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PangleRewardedAdapter$makeAdInteractionListener$1.rewardMessage(this.adapter, this.code, this.name);
            default:
                return PangleRewardedAdapter$makeAdLoadListener$1.loadFailedMessage(this.adapter, this.code, this.name);
        }
    }
}
