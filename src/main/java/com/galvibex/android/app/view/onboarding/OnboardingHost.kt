package com.galvibex.android.app.view.onboarding

/**
 * The onboarding's step host, under the name its step views (view/onboarding) give it. The host
 * itself is not in the tree; the views take its step callback [c] and the Antonio step's figures
 * [a_2].
 */
class h52 {

    /** What an onboarding step tells its host. */
    interface c {
        /** The step is done: the host shows the next one. */
        fun moveToNext()

        /** A guest won money: the host asks them to sign up to keep it. */
        fun a()

        /** Cash flies to the balance from this window position (x, y). */
        fun b(startPosition: IntArray)

        /** Tickets fly to the balance from this window position (x, y). */
        fun c(startPosition: IntArray)
    }

    /** The Antonio step's figures: the cash he brings in cents [a], his share of tickets in percent [b], his tickets [c]. */
    class a_2(private val cashCents: Int, private val percentage: Int, private val tickets: Int) {
        fun a(): Int = cashCents

        fun b(): Int = percentage

        fun c(): Int = tickets
    }
}
