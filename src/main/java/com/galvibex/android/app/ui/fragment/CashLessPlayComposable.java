/*
 * Supplies the compose content for two areas of the cashless play fragment, picked by variant: 0
 * draws the cashless progress panel, and any other value draws the daily packs row. Each branch
 * reads the view model's current data and preferences on every composition and turns them into
 * plain values. It passes these, with remembered CashLessPlayActions click handlers, to the panel
 * or packs composable. The body is skipped when the composer reports that nothing changed.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.play.CashlessPanelKt;
import com.galvibex.android.app.compose.view.play.DailyPack;
import com.galvibex.android.app.compose.view.play.DailyPacksKt;
import com.galvibex.android.app.model.DailyMissionReward;
import com.galvibex.android.app.model.DailyMissionRewardItem;
import com.galvibex.android.core.model.Token;
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress;
import com.galvibex.android.core.utils.DateUtils;
import com.galvibex.android.app.utility.PrefsUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.LongIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class CashLessPlayComposable implements Function2 {
    public final int variant;
    public final CashLessPlayFragment fragment;

    public CashLessPlayComposable(CashLessPlayFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int flags = (Integer) changed;
        switch (this.variant) {
            case 0: {
                int stable = CashLessPlayFragment.$stable;
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // allows skipping; when it is skipped, the earlier output stays on screen.
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Trace start and end must stay paired on the same path, so both sit behind
                    // the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-515395440, flags, -1,
                                "com.galvibex.android.app.ui.fragment.CashLessPlayFragment.setupActionPanel.<anonymous>.<anonymous> (CashLessPlayFragment.kt:145)");
                    }
                    RewardedProgress rewardedProgress = this.fragment.getViewModel().rewardedProgress;
                    // The panel shows a one-based milestone number: index 2 becomes 3, and missing
                    // progress gives -1 + 1 = 0.
                    int milestoneNumber = (rewardedProgress != null ? rewardedProgress.getCurrentMilestoneIndex() : -1) + 1;
                    RewardedProgress rewardedProgress2 = this.fragment.getViewModel().rewardedProgress;
                    float progressToNextMilestone = rewardedProgress2 != null ? rewardedProgress2.getProgressToNextMilestone() : 0.0f;
                    RewardedProgress rewardedProgress3 = this.fragment.getViewModel().rewardedProgress;
                    boolean hasUnclaimedRewards = false;
                    if (rewardedProgress3 != null) {
                        String premiumTimestamp = PrefsUtils.getString("pref_user_premium_timestamp", "");
                        // The user counts as premium when the stored premium timestamp parses to
                        // anything other than 0. This flag decides which premium rewards count as
                        // unclaimed.
                        boolean isPremium = !Long.valueOf(DateUtils.parseTimestamp(premiumTimestamp)).equals(0L);
                        // Example: 1 free and 0 premium unclaimed rewards sum to 1, so the flag is
                        // true. It stays false when no progress is loaded.
                        hasUnclaimedRewards = rewardedProgress3.getUnclaimedFreeRewardsCount() + rewardedProgress3.getUnclaimedPremiumRewardsCount(isPremium) > 0;
                    }
                    this.fragment.getViewModel().getClass();
                    // If the preference was never written, claiming is treated as allowed.
                    boolean canClaim = PrefsUtils.getBoolean("user_can_claim", true);
                    boolean changedInstance = composer2.changedInstance(this.fragment);
                    // Each rememberedValue call reads the next remembered slot in order, so the
                    // two handlers must keep this order across compositions. A handler is rebuilt
                    // only when the fragment instance changed or its slot is still empty.
                    // Otherwise the same object is kept between recompositions.
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new CashLessPlayActions(this.fragment, 3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    boolean changedInstance2 = composer2.changedInstance(this.fragment);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new CashLessPlayActions(this.fragment, 4);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    // The first handler opens the season progress sheet and the second opens the
                    // claiming sheet.
                    CashlessPanelKt.CashlessPanel(milestoneNumber, progressToNextMilestone, hasUnclaimedRewards, canClaim, function0, (Function0) rememberedValue2, null, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int stable = CashLessPlayFragment.$stable;
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2057607341, flags, -1,
                                "com.galvibex.android.app.ui.fragment.CashLessPlayFragment.setupDailyPacks.<anonymous>.<anonymous> (CashLessPlayFragment.kt:185)");
                    }
                    DailyMissionReward dailyMissionReward = this.fragment.getViewModel().dailyMissionReward;
                    DailyMissionRewardItem firstReward;
                    long dailyLimitMicroToken;
                    // A missing reward, or a missing first reward, gives a limit of 0 and so zero
                    // packs.
                    if (dailyMissionReward != null && (firstReward = dailyMissionReward.getFirstReward()) != null) {
                        dailyLimitMicroToken = firstReward.getDailyLimitMicroToken();
                    } else {
                        dailyLimitMicroToken = 0L;
                    }
                    long remainingMicroToken = 0L;
                    DailyMissionReward dailyMissionReward2 = this.fragment.getViewModel().dailyMissionReward;
                    if (dailyMissionReward2 != null) {
                        DailyMissionRewardItem firstReward2 = dailyMissionReward2.getFirstReward();
                        if (firstReward2 != null) {
                            remainingMicroToken = firstReward2.getRemainingMicroToken();
                        }
                    }
                    DailyMissionReward dailyMissionReward3 = this.fragment.getViewModel().dailyMissionReward;
                    if (dailyMissionReward3 != null) {
                        dailyMissionReward3.getResetTimestamp();
                    }
                    // Reward amounts are kept in micro tokens; one pack stands for one whole token.
                    long microTokensPerToken = 1000000;
                    // Integer division drops partial tokens: a limit of 5,000,000 gives 5 packs,
                    // and 2,500,000 gives 2.
                    long packCount = dailyLimitMicroToken / microTokensPerToken;
                    // Example: a limit of 5,000,000 with 2,000,000 remaining gives (5,000,000 -
                    // 2,000,000) / 1,000,000 = 3 claimed packs.
                    long claimedPacks = (dailyLimitMicroToken - remainingMicroToken) / microTokensPerToken;
                    Iterable packIndices = RangesKt.k(packCount);
                    // The size lookup only sets the list's starting capacity.
                    ArrayList<DailyPack> packs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packIndices, 10));
                    Iterator iterator = packIndices.iterator();
                    while (iterator.hasNext()) {
                        long index = ((LongIterator) iterator).nextLong();
                        String image = null;
                        // The currency image is looked up again for each pack; any missing link in
                        // the chain leaves it null.
                        DailyMissionReward dailyMissionReward4 = this.fragment.getViewModel().dailyMissionReward;
                        if (dailyMissionReward4 != null) {
                            DailyMissionRewardItem firstReward3 = dailyMissionReward4.getFirstReward();
                            if (firstReward3 != null) {
                                Token currency = firstReward3.getCurrency();
                                if (currency != null) {
                                    image = currency.getImage();
                                }
                            }
                        }
                        // A pack whose index is at least claimedPacks gets true. With 3 claimed,
                        // indices 0 to 2 get false and higher ones get true.
                        packs.add(new DailyPack(image, index >= claimedPacks));
                    }
                    boolean changedInstance = composer2.changedInstance(this.fragment);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Variant 5 falls to the default branch of CashLessPlayActions, so a tap
                        // on the packs only records a user action.
                        rememberedValue = new CashLessPlayActions(this.fragment, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    DailyPacksKt.DailyPacks(packs, null, (Function0) rememberedValue, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
