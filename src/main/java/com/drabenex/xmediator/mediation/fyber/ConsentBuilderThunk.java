/*
 * Defers building a network's consent-result log text. The thunk holds a StringBuilder that the
 * caller has filled in. When invoked, it passes the builder to the chosen network's
 * buildConsentResultMessage, or to AppLovin's builderText, and returns that result.
 */
package com.drabenex.xmediator.mediation.fyber;

import com.drabenex.xmediator.mediation.applovin.internal.AppLovinConsentHelper;
import com.drabenex.xmediator.mediation.ironsource.XMediatorIronSourceMediationNetwork;
import com.drabenex.xmediator.mediation.levelplay.utils.LevelPlayConsentUtils;
import com.drabenex.xmediator.mediation.unity.XMediatorUnityMediationNetwork;
import com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork;

import kotlin.jvm.functions.Function0;

/**
 * Shared by several networks: 0 Fyber, 1 IronSource, 2 Unity, 3 Vungle, 4 AppLovin, and any other
 * value LevelPlay. Unlike the other eldania, the constructor takes the selector first.
 */
public final class ConsentBuilderThunk implements Function0 {
    public final int selector;
    /**
     * The field keeps the caller's StringBuilder reference, so text appended after construction
     * but before invoke still appears in the message.
     */
    public final StringBuilder builder;

    public ConsentBuilderThunk(int selector, StringBuilder builder) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        // Only the selector decides the network, so the same builder can be rendered by any of the
        // six helpers.
        switch (selector) {
            case 0:
                return XMediatorFyberMediationNetwork.buildConsentResultMessage(builder);
            case 1:
                return XMediatorIronSourceMediationNetwork.buildConsentResultMessage(builder);
            case 2:
                return XMediatorUnityMediationNetwork.buildConsentResultMessage(builder);
            case 3:
                return XMediatorVungleMediationNetwork.buildConsentResultMessage(builder);
            case 4:
                return AppLovinConsentHelper.builderText(builder);
            // Any selector other than 0 to 4, such as 5 or -1, goes to the LevelPlay helper.
            default:
                return LevelPlayConsentUtils.buildConsentResultMessage(builder);
        }
    }
}
