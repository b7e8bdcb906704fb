package com.galvibex.android.app.view.onboarding

/** The onboarding's own listener, as the Antonio step knows it: [onClaimReward] is told the reward is being claimed. */
interface OnboardingCallback {
    fun onClaimReward()
}
