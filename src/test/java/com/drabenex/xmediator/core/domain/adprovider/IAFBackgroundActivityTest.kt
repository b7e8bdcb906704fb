/*
 * Drives IAFBackgroundActivity under Robolectric through one launch of the shared LaunchSequence
 * companion. The sequence is prepared before the activity is built, and the test waits on it. It
 * then checks that a back press leaves the activity running. Finally it signals the end and pumps
 * the main looper until the activity finishes.
 */
package com.drabenex.xmediator.core.domain.adprovider

import com.drabenex.xmediator.core.domain.adprovider.adrepository.iaf.IAFBackgroundActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The black screen behind a sequence of IAF ads. */
@RunWith(RobolectricTestRunner::class)
class IAFBackgroundActivityTest {

    /** It signals it is up, ignores back, and closes itself once the sequence is over. */
    @Test
    fun staysUntilTheSequenceFinishes() {
        val sequence = IAFBackgroundActivity.Companion.LaunchSequence
        sequence.prepareForLaunch()
        val controller = Robolectric.buildActivity(IAFBackgroundActivity::class.java).setup()
        val activity = controller.get()
        // Bounded by 5 s, so a missing signal fails with a timeout instead of blocking runBlocking
        // forever.
        runBlocking { withTimeout(5_000) { sequence.awaitActivityFinished() } }
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        sequence.signalSequenceFinished()
        val end = System.currentTimeMillis() + 5_000
        // Idles the main looper every 10 ms so posted work can run, failing the test once 5 s
        // pass.
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "the activity did not finish" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        controller.destroy()
        // sequenceFinished is shared static state; resetting it keeps the next test from starting
        // with a finished sequence.
        IAFBackgroundActivity.sequenceFinished.value = false
    }
}
