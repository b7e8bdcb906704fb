package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.play.CashlessPanel
import com.galvibex.android.app.compose.view.play.DailyPack
import com.galvibex.android.app.compose.view.play.DailyPacks
import com.galvibex.android.app.compose.view.play.PlayButtonCashless
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.utils.DateUtils

/*
 * The cashless play page's Compose parts (CashLessPlayFragment.showMissionProgress sets them); the
 * taps are CashLessPlayActions'.
 */

/** The play button (action 0) with the town (1, mining) and tasks (2) bubbles. */
@Composable
fun MiningPlayContent(fragment: CashLessPlayFragment) {
    val viewModel = fragment.viewModel
    PlayButtonCashless(
        claimable = viewModel.isInGame(),
        missionCount = viewModel.getCurrentLevelMission()?.overallMissionOrder ?: 1,
        streak = viewModel.streak?.currentStreak ?: 0,
        townUnlocked = PrefsUtils.isShouldShowMiningOnboarding,
        townBadgeCount = viewModel.upgradableCount,
        leaderboardUnlocked = PrefsUtils.isShouldShowTasksOnboarding,
        imageUrl = viewModel.getAssetPack()?.closedImage,
        pulsing = fragment.playButtonPulsing,
        onClick = { CashLessPlayActions(fragment, 0).invoke() },
        onTownClick = { CashLessPlayActions(fragment, 1).invoke() },
        onLeaderboardClick = { CashLessPlayActions(fragment, 2).invoke() },
    )
}

/**
 * The season progress panel: the milestone reached, the way to the next, whether rewards wait;
 * its buttons open the season sheet (action 3) and the claiming sheet (4).
 */
@Composable
fun ActionPanelContent(fragment: CashLessPlayFragment) {
    val progress = fragment.viewModel.rewardedProgress
    val isPremium = DateUtils.parseTimestamp(PrefsUtils.getString("pref_user_premium_timestamp", "")) != 0L
    val hasUnclaimedRewards = progress != null &&
        progress.unclaimedFreeRewardsCount + progress.getUnclaimedPremiumRewardsCount(isPremium) > 0
    CashlessPanel(
        (progress?.currentMilestoneIndex ?: -1) + 1,
        progress?.progressToNextMilestone ?: 0f,
        hasUnclaimedRewards,
        PrefsUtils.getBoolean("user_can_claim", true),
        { CashLessPlayActions(fragment, 3).invoke() },
        { CashLessPlayActions(fragment, 4).invoke() },
    )
}

/**
 * The daily packs: one a whole token of the daily mission reward's limit, those already won
 * (the limit less what remains) open.
 */
@Composable
fun DailyPacksContent(fragment: CashLessPlayFragment, dailyPackCollected: Int) {
    val reward = fragment.viewModel.dailyMissionReward?.getFirstReward()
    val limit = (reward?.dailyLimitMicroToken ?: 0L) / 1_000_000L
    val claimed = ((reward?.dailyLimitMicroToken ?: 0L) - (reward?.remainingMicroToken ?: 0L)) / 1_000_000L
    val packs = ArrayList((0 until limit).map { DailyPack(reward?.currency?.image, it >= claimed) })
    DailyPacks(packs, onClick = { CashLessPlayActions(fragment, 5).invoke() })
}
