/*
 * Binds a LevelPlayAdInfo to an index so one of six LevelPlayBannerAdapter.Listener formatters can
 * run later through the Kotlin Function0 invoke method. Nothing is computed at construction; the
 * stored info is read only when invoke runs.
 */
package com.drabenex.xmediator.mediation.levelplay.banner;

import com.unity3d.mediation.LevelPlayAdInfo;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class BannerAdInfoFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ LevelPlayAdInfo info;

    public /* synthetic */ BannerAdInfoFunction(LevelPlayAdInfo levelPlayAdInfo, int i2) {
        this.index = i2;
        this.info = levelPlayAdInfo;
    }

    /**
     * Indices 0 through 4 pick the matching formatter in order; 5 and any other value go to
     * adInfoText.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayBannerAdapter.Listener.adInfoMessage(this.info);
            case 1:
                return LevelPlayBannerAdapter.Listener.adInfoSummary(this.info);
            case 2:
                return LevelPlayBannerAdapter.Listener.adInfoDetails(this.info);
            case 3:
                return LevelPlayBannerAdapter.Listener.adInfoDescription(this.info);
            case 4:
                return LevelPlayBannerAdapter.Listener.adInfoReport(this.info);
            default:
                return LevelPlayBannerAdapter.Listener.adInfoText(this.info);
        }
    }
}
