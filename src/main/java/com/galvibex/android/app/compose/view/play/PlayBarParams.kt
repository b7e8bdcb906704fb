/*
 * Gathers the levels, streak and feature flags that a play bar needs into one immutable value. The
 * values come from the view model's game and streak, from stored preferences and from remote
 * config. fromViewModel reads all of them once, when it is called. The result does not follow
 * later changes, so it has to be built again to reflect new values.
 */
package com.galvibex.android.app.compose.view.play

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel
import com.galvibex.android.core.utils.RemoteConfig

data class PlayBarParams(
    val levelClaimAvailable: Boolean = false,
    val currentLevel: Int,
    val streak: Int,
    val isWeeklyDrawUnlocked: Boolean,
    val isMiningEnabled: Boolean,
    val miningUnlockLevel: Int,
    val earnUnlockLevel: Int,
    val isAssetLeaderboardEnabled: Boolean,
    val assetLeaderboardUnlockLevel: Int,
) {

    companion object {
        /**
         * Weekly draw counts as unlocked if either preference check is true. Earn unlocks at the
         * lower of the draw and tasks thresholds, so with the arguments 1 and 0 shown it is 0.
         */
        fun fromViewModel(vm: PlayPrizesDetailViewModel): PlayBarParams =
            PlayBarParams(
                // -1 once every mini mission of the game is completed
                currentLevel = vm.game?.let {
                    val completedLevels = it.completedMiniMissionsCount
                    // A missing mission list counts as zero missions.
                    val totalLevels = it.currentMiniMissions?.miniMissions?.size ?: 0
                    // With 3 of 5 missions done the level is 4. When the game has no mission list,
                    // zero completed also gives -1. When there is no game at all, the level is 1.
                    if (completedLevels == totalLevels) -1
                    else completedLevels + 1
                } ?: 1,
                streak = vm.streak?.currentStreak ?: 1,
                isWeeklyDrawUnlocked = PrefsUtils.isWeeklyDrawUnlocked(false) || PrefsUtils.isWeeklyDrawEnabled(),
                isMiningEnabled = PrefsUtils.isMiningEnabled(),
                miningUnlockLevel = RemoteConfig.getIntValue("app_onboarding_mining", 3),
                earnUnlockLevel =
                Math.min(
                    RemoteConfig.getIntValue("app_onboarding_draw", 1),
                    RemoteConfig.getIntValue("app_onboarding_tasks", 0),
                ),
                isAssetLeaderboardEnabled = PrefsUtils.isAssetLeaderboardEnabled(false),
                assetLeaderboardUnlockLevel = RemoteConfig.getIntValue("app_onboarding_leaderboard", 4),
            )
    }
}
