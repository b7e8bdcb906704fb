/*
 * Closed set of mining onboarding states: None for inactive, Completed when finished, and four
 * intermediate steps named after screen elements.
 */
package com.galvibex.android.app.compose.view.mining

sealed class MiningOnboardingStep {
    /** No onboarding active. */
    data object None : MiningOnboardingStep()

    data object UpgradeButton : MiningOnboardingStep()

    data object UpgradesCloseButton : MiningOnboardingStep()

    data object FirstAffordableUpgrade : MiningOnboardingStep()

    data object MiningCloseButton : MiningOnboardingStep()

    /** All onboarding steps completed. */
    data object Completed : MiningOnboardingStep()
}
