/*
 * Gathers many small log messages from the debugging suite and the mediation core behind one
 * no-argument Kotlin function class, so a call site only needs to create an instance with a case
 * number. The number, fixed in the constructor, picks the message source. Sources include screen
 * creation, toolbar clicks, testing tools, dependency setup, activity tracking, segmentation
 * sessions, startup, reports, repositories, and the logic that swaps rewarded and interstitial
 * ads. Invoking an instance returns whatever that source builds, and the instance itself holds
 * only its final case number.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.view;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepository;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.InterchangeableRewardedPromise;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.InterchangeableFullscreenPromise;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.RewardGrantingShowListener;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.InterstitialAsRewardedLoadable;
import com.drabenex.xmediator.core.domain.adprovider.AdProviderStarter;
import com.drabenex.xmediator.core.domain.segmentation.session.SegmentationSessionManager;
import com.drabenex.xmediator.core.domain.segmentation.stats.ReportGenerator;
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository;
import com.drabenex.xmediator.core.infrastructure.repositories.CampaignRepositoryMapper;
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar;
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view.CMPVendorsActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus.MetaViaAdMobNetworkStatusProvider;
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.domain.TestingTool;
import com.weldedor.android.xmediator.core.debuggingsuite.testingtools.view.TestingToolsActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.view.IntegrationReportActivity;
import com.weldedor.android.xmediator.core.di.DIComponent;
import com.weldedor.android.xmediator.core.domain.context.ToggleableActivityProvider;
import com.weldedor.android.xmediator.core.domain.context.TopActivitiesLifecycleCallbacks;

import kotlin.jvm.functions.Function0;

public final class DebuggingSuiteInvoker implements Function0 {
    /**
     * Meaningful values run from 0 to 28, and 29 or any number outside that range, such as -1,
     * reaches the last message.
     */
    public final int variant;

    public DebuggingSuiteInvoker(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An instance's behaviour depends only on its number, so renumbering a case changes what
        // every instance created with that number returns. New cases belong before the default
        // branch.
        switch (this.variant) {
            case 0:
                return ((DebuggingSuiteActivity.Companion) null).creationMessage();
            case 1:
                return X3MToolbar.Button.clickMessage();
            case 2:
                return ((CMPVendorsActivity.Companion) null).creationMessage();
            case 3:
                return MetaViaAdMobNetworkStatusProvider.statusMessage();
            // Cases 4 and 5 are a pair for the same testing tool's enabled and disabled states.
            case 4:
                return TestingTool.GoogleTestingTool.enabledMessage();
            case 5:
                return TestingTool.GoogleTestingTool.disabledMessage();
            case 6:
                return ((TestingToolsActivity.Companion) null).creationMessage();
            case 7:
                return ((IntegrationReportActivity.Companion) null).creationMessage();
            case 8:
                return DIComponent.initMessage();
            case 9:
                return ToggleableActivityProvider.toggleMessage();
            case 10:
                return TopActivitiesLifecycleCallbacks.activityMessage();
            // Cases 11 to 13 come from segmentation session management: session started, updater
            // stopped and updater started.
            case 11:
                return SegmentationSessionManager.startedMessage();
            case 12:
                return SegmentationSessionManager.stopUpdaterMessage();
            case 13:
                return SegmentationSessionManager.startUpdaterMessage();
            case 14:
                return AdProviderStarter.startMessage();
            // Cases 15 and 16 tell apart a report being generated and one already generated.
            case 15:
                return ReportGenerator.generatingLogMessage();
            case 16:
                return ReportGenerator.alreadyGeneratedLogMessage();
            case 17:
                return InitializationRepository.togglesMessage();
            case 18:
                return InitializationRepository.retryMessage();
            case 19:
                return CampaignRepositoryMapper.mappingMessage();
            case 20:
                return AdRepository.noConfigurationsMessage();
            // Cases 21 to 26 describe which ad the interchangeable promises return. Cases 21 and
            // 22 cover the rewarded promise, with either an interstitial standing in or the
            // regular rewarded ad. Cases 23 to 26 cover the fullscreen promise as original or
            // swapped, rewarded or interstitial.
            case 21:
                return InterchangeableRewardedPromise.interstitialAsRewardedMessage();
            case 22:
                return InterchangeableRewardedPromise.regularRewardedMessage();
            case 23:
                return InterchangeableFullscreenPromise.originalRewardedMessage();
            case 24:
                return InterchangeableFullscreenPromise.originalInterstitialMessage();
            case 25:
                return InterchangeableFullscreenPromise.swappedRewardedMessage();
            case 26:
                return InterchangeableFullscreenPromise.swappedInterstitialMessage();
            case 27:
                return RewardGrantingShowListener.simulateRewardMessage();
            // The last two cases report whether an interstitial loaded in place of a rewarded ad
            // is being shown or cannot be shown.
            case 28:
                return InterstitialAsRewardedLoadable.showMessage();
            default:
                return InterstitialAsRewardedLoadable.notShowableMessage();
        }
    }
}
