package com.galvibex.android.app.view.onboarding

/** The onboarding's own listener, under the name the Antonio step gives it: [h] is told the reward is being claimed. */
interface z42 {
    fun h()
}
