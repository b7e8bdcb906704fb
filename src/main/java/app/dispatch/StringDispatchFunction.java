/*
 * Defers one of thirty single-string static calls until a zero-argument function is invoked,
 * carrying the string and the chosen index. Nothing is computed at construction. Each invoke
 * repeats the call with the same stored string and returns whatever the target produces. Targets
 * span consent handling, purchase segmentation, error tracking, mediation adapters and the public
 * ad API helpers.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class StringDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    /**
     * Passed unchanged to the selected call; a null stays null, and the target decides how to
     * treat it.
     */
    public final String argument;

    public StringDispatchFunction(String argument, int index) {
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 each name one target. Index 29 and every other unmatched value, negatives
        // included, run the InterstitialAds default.
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.b.b(argument);
            // Cases 1 to 3 call three different methods of the same class with the same argument,
            // so the index alone decides which one runs.
            case 1: return com.drabenex.xmediator.consent.infrastructure.d.c(argument);
            case 2: return com.drabenex.xmediator.consent.infrastructure.d.a(argument);
            case 3: return com.drabenex.xmediator.consent.infrastructure.d.b(argument);
            case 4: return com.drabenex.xmediator.core.domain.segmentation.purchases.a_2.a(argument);
            case 5: return com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.h.a(argument);
            case 6: return com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.h.b(argument);
            case 7: return com.drabenex.xmediator.core.infrastructure.errortracking.domain.action.h.c(argument);
            case 8: return com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r.a(argument);
            case 9: return com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter.d(argument);
            case 10: return com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter.i(argument);
            case 11: return com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork$createServerBidderAdapter$1.a(argument);
            case 12: return com.drabenex.xmediator.mediation.levelplay.LevelPlayInitializer.a(argument);
            case 13: return com.drabenex.xmediator.mediation.mintegral.XMediatorMintegralMediationNetwork$initSDK$1.b(argument);
            case 14: return com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork$createServerBidderAdapter$1.a(argument);
            case 15: return com.drabenex.xmediator.mediation.ogury.OguryInterstitialAdapter.b(argument);
            case 16: return com.drabenex.xmediator.mediation.ogury.OguryRewardedAdapter.b(argument);
            case 17: return com.drabenex.xmediator.mediation.unity.UnityFullscreenAdapter$unityLoadListener$1.b(argument);
            // Two adjacent cases call one class, method b first and then a. Swapping these case
            // numbers would swap the behaviour seen by existing callers.
            case 18: return com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork$createServerBidderAdapter$1$getServerParams$2$1.b(argument);
            case 19: return com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork$createServerBidderAdapter$1$getServerParams$2$1.a(argument);
            // Cases 20 to 28 go to the public ad API classes, with several methods per class. The
            // index mapping is the only link between a caller and its method, so renumbering cases
            // changes which method existing instances reach.
            case 20: return com.weldedor.android.xmediator.core.api.AppOpenAds.c(argument);
            case 21: return com.weldedor.android.xmediator.core.api.AppOpenAds.a(argument);
            case 22: return com.weldedor.android.xmediator.core.api.AppOpenAds.b(argument);
            case 23: return com.weldedor.android.xmediator.core.api.BannerAds.d(argument);
            case 24: return com.weldedor.android.xmediator.core.api.BannerAds.e(argument);
            case 25: return com.weldedor.android.xmediator.core.api.BannerAds.c(argument);
            case 26: return com.weldedor.android.xmediator.core.api.BannerAds.b(argument);
            case 27: return com.weldedor.android.xmediator.core.api.BannerAds.a(argument);
            case 28: return com.weldedor.android.xmediator.core.api.BannerAds.f(argument);
            default: return com.weldedor.android.xmediator.core.api.InterstitialAds.b(argument);
        }
    }
}
