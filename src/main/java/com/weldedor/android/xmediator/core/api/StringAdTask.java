/*
 * Defers one call that takes a single string. The constructor stores the string and an id, and
 * invoke() forwards the string to the method that id picks, returning its result. The targets are
 * the public ad classes, fullscreen handling, the ad repository and waterfall classes, mediation
 * mapping storage and classes in the AppLovin mediation package, so one Function0 class covers
 * thirty distinct calls. Both fields are final, so an instance is tied to one target and one
 * string for its whole life.
 */
package com.weldedor.android.xmediator.core.api;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdFormatConfig;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.InterchangeableAdRepository;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.InterstitialAsRewardedLoadable;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryImpl;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.CloseAdAction;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.FillAdAction;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdLoadRepository;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelpers;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallEntryFilter;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallProcessor;
import com.drabenex.xmediator.core.infrastructure.repositories.MediationMappingsRepository;
import com.drabenex.xmediator.mediation.applovin.internal.AdapterErrorMessages;
import com.drabenex.xmediator.mediation.applovin.internal.AdapterLogMessages;
import com.drabenex.xmediator.mediation.applovin.internal.PreloadedAdRegistry;
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinWebViewInjector;
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinWebViewInjector.LifecycleCallbacks;
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds;

import kotlin.jvm.functions.Function0;

public final class StringAdTask implements Function0 {
    public final int $id;
    /**
     * Passed unchanged as the sole argument of whichever method the id picks. Nothing here checks
     * it for null or empty.
     */
    public final String $unit;

    public StringAdTask(String str, int i) {
        this.$id = i;
        this.$unit = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String unit = this.$unit;
        // Ids 0 to 4 call InterstitialAds or RewardedAds, and ids 5 and 6 call FullscreenAds.
        switch (this.$id) {
            case 0:
                return InterstitialAds.loadedMessage(unit);
            case 1:
                return InterstitialAds.showUnitMessage(unit);
            case 2:
                return RewardedAds.rewardVerificationErrorMessage(unit);
            case 3:
                return RewardedAds.hiddenMessage(unit);
            case 4:
                return RewardedAds.completeMessage(unit);
            case 5:
                return FullscreenAds.hideMessage(unit);
            case 6:
                return FullscreenAds.showErrorMessage(unit);
            case 7:
                return MediationMappingsRepository.savedCallbackMessage(unit);
            // Id 7 reaches mediation mapping storage, ids 8 to 15 reach the ad repository package
            // and ids 16 to 18 reach the waterfall package.
            case 8:
                return AdFormatConfig.noResponseMessage(unit);
            case 9:
                return InterchangeableAdRepository.alreadyClosedMessage(unit);
            case 10:
                return InterstitialAsRewardedLoadable.onShowMessage(unit);
            case 11:
                return AdRepositoryImpl.notifyCloseMessage(unit);
            case 12:
                return CloseAdAction.closeAdMessage(unit);
            case 13:
                return FillAdAction.adFilledMessage(unit);
            case 14:
                return AdLoadRepository.loadSuccessMessage(unit);
            case 15:
                return AdRepositoryHelpers.messageOf(unit);
            case 16:
                return WaterfallEntryFilter.appDisabledMessage(unit);
            case 17:
                return WaterfallEntryFilter.disabledMessage(unit);
            case 18:
                return WaterfallProcessor.postbidFailedMessage(unit);
            // Ids 19 to 28 target the AppLovin mediation package: the preloaded ad registry, the
            // adapter log and error helpers, and the web view injector.
            case 19:
                return PreloadedAdRegistry.adInUseMessage(unit);
            case 20:
                return PreloadedAdRegistry.removingUnusedAdMessage(unit);
            case 21:
                return AdapterLogMessages.infoMessage(unit);
            case 22:
                return AdapterLogMessages.debugMessage(unit);
            case 23:
                return AdapterLogMessages.warningMessage(unit);
            case 24:
                return AdapterErrorMessages.errorMessage(unit);
            case 25:
                return AppLovinWebViewInjector.issueMessage(unit);
            case 26:
                return AppLovinWebViewInjector.issueDescription(unit);
            case 27:
                return AppLovinWebViewInjector.issueText(unit);
            case 28:
                return AppLovinWebViewInjector.messageText(unit);
            // Id 29 and any out-of-range id, negatives included, end here. An unexpected id
            // therefore calls LifecycleCallbacks.callbackMessage instead of failing.
            default:
                return LifecycleCallbacks.callbackMessage(unit);
        }
    }
}
