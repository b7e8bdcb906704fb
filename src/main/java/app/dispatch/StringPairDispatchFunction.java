/*
 * Holds two strings and an index. When invoked with no arguments, it forwards both strings in
 * stored order to one of eight static calls and returns the result.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class StringPairDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    public final String first;

    public final String second;

    public StringPairDispatchFunction(String first, String second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Every case passes first and then second, so swapping the constructor arguments swaps
        // them for the target too.
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.d.a(first, second);
            case 1: return com.drabenex.xmediator.core.api.Banner.a(first, second);
            case 2: return com.weldedor.android.xmediator.core.api.AppOpenAds.a(first, second);
            case 3: return com.weldedor.android.xmediator.core.api.BannerAds.a(first, second);
            case 4: return com.weldedor.android.xmediator.core.api.InterstitialAds.a(first, second);
            case 5: return com.weldedor.android.xmediator.core.api.RewardedAds.a(first, second);
            // Index 6 and the default call different methods of the same class. Any index of 7 or
            // more, or below 0, takes the default.
            case 6: return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.h.a(first, second);
            default: return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.h.b(first, second);
        }
    }
}
