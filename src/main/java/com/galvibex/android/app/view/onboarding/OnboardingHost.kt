package com.galvibex.android.app.view.onboarding

/**
 * The onboarding's step host, as its step views (view/onboarding) know it. The host itself is not
 * in the tree; the views take its step callback [Callback] and the Antonio step's figures
 * [AntonioInfo].
 */
class OnboardingHost {

    /** What an onboarding step tells its host. */
    interface Callback {
        /** The step is done: the host shows the next one. */
        fun moveToNext()

        /** A guest won money: the host asks them to sign up to keep it. */
        fun askToSignUp()

        /** Cash flies to the balance from this window position (x, y). */
        fun startCashAnimation(startPosition: IntArray)

        /** Tickets fly to the balance from this window position (x, y). */
        fun startTicketsAnimation(startPosition: IntArray)
    }

    /** The Antonio step's figures: the cash he brings in cents, his share of tickets in percent, his tickets. */
    class AntonioInfo(val cashCents: Int, val percentage: Int, val tickets: Int)
}
