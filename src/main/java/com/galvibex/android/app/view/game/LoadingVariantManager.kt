package com.galvibex.android.app.view.game

import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.PrefsUtils
import kotlin.random.Random

/**
 * Helper class to manage loading screen variant selection
 */
object LoadingVariantManager {

    /**
     * Track the last variant shown to avoid showing the same one twice in a row
     */
    private var lastVariantIndex: Int = -1

    /**
     * Get the next loading variant based on current user state
     *
     * @param overallMissionOrder The overall order of the mission
     * @return A LoadingVariant to display
     */
    fun getNextVariant(
        overallMissionOrder: Int,
    ): LoadingVariant {
        val loadingConfiguration = RemoteConfig.getIntValue("app_first_loading_screen_version")
        // Any configured value other than 1 shows the default screen.
        return if (loadingConfiguration != 1) {
            LoadingVariant.Default()
        } else {
            // Special case: first level
            if (overallMissionOrder <= 1) {
                // Returned before the random pick, so lastVariantIndex is left unchanged for the
                // next call.
                return LoadingVariant.FirstLevel()
            }

            // Randomly cycle through variants (but never show the same twice in a row)
            val availableVariants = (0..3).filter { it != lastVariantIndex }
            val variantIndex = availableVariants.random()

            // Held in a process-wide object, so the no-repeat rule spans every caller until reset.
            lastVariantIndex = variantIndex

            when (variantIndex) {
                0 -> LoadingVariant.Variant1()
                1 -> LoadingVariant.Variant2()
                // The upper bound is exclusive, so sub-variants run from 0 to 5.
                2 -> LoadingVariant.Variant3(Random.nextInt(0, 6))
                3 -> LoadingVariant.Variant4(getUnlockedVariant4SubVariant())
                else -> LoadingVariant.Variant1()
            }
        }

    }

    /**
     * Reset the last variant tracking
     */
    fun reset() {
        lastVariantIndex = -1
    }

    /**
     * Choose a random subvariant for Variant 4 (0-6) among the available ones, 5 if none is
     */
    private fun getUnlockedVariant4SubVariant(): Int {
        val availableSubVariants = mutableListOf<Int>()

        if (PrefsUtils.shouldShowLeaderboardOnboarding(false)) {
            availableSubVariants.add(0)
        }

        if (PrefsUtils.shouldShowLottoOnboarding(false)) {
            availableSubVariants.add(1)
        }

        if (PrefsUtils.shouldShowDrawOnboarding(false)) {
            availableSubVariants.add(2)
        }

        if (PrefsUtils.shouldShowRafflesOnboarding(false)) {
            availableSubVariants.add(3)
        }

        if (PrefsUtils.shouldShowWheelOfFortuneOnboarding(1)) {
            availableSubVariants.add(4)
        }

        if (PrefsUtils.isShouldShowMiningOnboarding) {
            availableSubVariants.add(5)
        }

        if (PrefsUtils.isShouldShowTasksOnboarding) {
            availableSubVariants.add(6)
        }

        return if (availableSubVariants.isNotEmpty()) {
            availableSubVariants.random()
        } else {
            // Fallback when no onboarding is due; this is the same value as the mining
            // sub-variant.
            5
        }
    }
}
