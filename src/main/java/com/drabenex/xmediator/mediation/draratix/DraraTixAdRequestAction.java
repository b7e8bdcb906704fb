/*
 * Packs a placement id, a boolean and a selector into one no-argument Kotlin function, so that a
 * call to one of ten static helpers waits until invoke runs. The constructor fixes all three
 * fields. invoke reads kind to pick the helper and passes placementId and flag through unchanged.
 */
package com.drabenex.xmediator.mediation.draratix;

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenMessages;
import com.weldedor.android.xmediator.core.api.AppOpenAds;
import com.weldedor.android.xmediator.core.api.BannerAds;
import com.weldedor.android.xmediator.core.api.InterstitialAds;
import com.weldedor.android.xmediator.core.api.RewardedAds;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DraraTixAdRequestAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String placementId;
    public final /* synthetic */ boolean flag;

    /**
     * The two constructors differ only in argument order, so a caller can pass the string or the
     * boolean first; both set the same three fields.
     */
    public /* synthetic */ DraraTixAdRequestAction(String str, boolean z, int i) {
        this.kind = i;
        this.placementId = str;
        this.flag = z;
    }

    public /* synthetic */ DraraTixAdRequestAction(boolean z, String str, int i) {
        this.kind = i;
        this.flag = z;
        this.placementId = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z = this.flag;
        String str = this.placementId;
        // Any kind outside 0 to 8, negative values included, reaches the default branch, so an
        // unexpected selector still returns a result instead of throwing.
        switch (i) {
            case 0:
                return DraraTixFullscreenAdapter.logAdAvailable(str, z);
            case 1:
                return XMediatorDraraTixMediationNetwork.formatInitResult(str, z);
            case 2:
                return AppOpenAds.isReadyMessage(str, z);
            case 3:
                return AppOpenAds.isCappedMessage(str, z);
            case 4:
                return BannerAds.isReadyMessage(str, z);
            case 5:
                return InterstitialAds.isCappedMessage(str, z);
            case 6:
                return InterstitialAds.isReadyMessage(str, z);
            case 7:
                return RewardedAds.isCappedMessage(str, z);
            case 8:
                return RewardedAds.isReadyMessage(str, z);
            default:
                return FullscreenMessages.cappedMessage(str, z);
        }
    }
}
