/*
 * Maps an integer id to one of many parameterless calls on InterstitialAds, RewardedAds,
 * XMediatorAds, BannerAd, DeveloperSettingsHelper, EventViewerDetailViewModel and
 * LoomitToolbar.Button, so one Function0 class can serve for any of them. The id is fixed in the
 * constructor and read on each invoke(), which returns whatever the selected method returns.
 * Nothing else is stored, so repeated invokes on one instance repeat the same call.
 */
package com.weldedor.android.xmediator.core.api;

import com.weldedor.android.xmediator.core.banner.BannerAd;
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper;
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.detail.EventViewerDetailViewModel;
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.view.InAppNetworkTestingActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view.ABTestActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.widget.LoomitToolbar;

import kotlin.jvm.functions.Function0;

public final class NoArgAdTask implements Function0 {
    /**
     * The selector read on every invoke(). It is final, so an instance always makes the same call.
     */
    public final int $id;

    public NoArgAdTask(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 28 each map to one call. Id 29 and any id outside 0 to 28, negatives included,
        // reach the default branch and return LoomitToolbar.Button.doNothing().
        switch (this.$id) {
            case 0:
                return InterstitialAds.onShowMessage();
            case 1:
                return InterstitialAds.onHiddenMessage();
            case 2:
                return InterstitialAds.onLoadingMessage();
            case 3:
                return RewardedAds.onLoadingMessage();
            case 4:
                return RewardedAds.onHiddenMessage();
            case 5:
                return RewardedAds.onClickMessage();
            case 6:
                return RewardedAds.onDisplayedMessage();
            case 7:
                return RewardedAds.onCompleteMessage();
            // Ids 8 to 16 go to XMediatorAds, 17 to 21 go to BannerAd and 22 to 24 go to
            // DeveloperSettingsHelper. A new call needs an id not already used in this switch,
            // since a reused id would shadow an existing case.
            case 8:
                return XMediatorAds.bannerLoadErrorMessage();
            case 9:
                return XMediatorAds.loadAppOpenMessage();
            case 10:
                return XMediatorAds.appOpenHiddenMessage();
            case 11:
                return XMediatorAds.appOpenCloseMessage();
            case 12:
                return XMediatorAds.loadBannerMessage();
            case 13:
                return XMediatorAds.appOpenLoadErrorMessage();
            case 14:
                return XMediatorAds.appOpenClickMessage();
            case 15:
                return XMediatorAds.loadInterstitialMessage();
            case 16:
                return XMediatorAds.loadRewardedMessage();
            case 17:
                return BannerAd.closeMessage();
            case 18:
                return BannerAd.hiddenMessage();
            case 19:
                return BannerAd.clickMessage();
            case 20:
                return BannerAd.impressionMessage();
            case 21:
                return BannerAd.loadedMessage();
            case 22:
                return DeveloperSettingsHelper.openedMessage();
            case 23:
                return DeveloperSettingsHelper.closedMessage();
            case 24:
                return DeveloperSettingsHelper.restartPressedMessage();
            case 25:
                return EventViewerDetailViewModel.backNavigationClickMessage();
            case 26:
                return ((InAppNetworkTestingActivity.Companion) null).createPageMessage();
            case 27:
                return ((ABTestActivity.Companion) null).createPageMessage();
            case 28:
                return ((LoomitDebuggingSuiteActivity.Companion) null).createPageMessage();
            default:
                return LoomitToolbar.Button.doNothing();
        }
    }
}
