/*
 * Drives the test-mode fullscreen creative under Robolectric and records every AdapterShowListener
 * call, in order, into events. startCreative pauses the choreographer, builds the intent with the
 * listeners, starts the activity and advances the main looper. Each test then taps views or cycles
 * the lifecycle and compares the exact event sequence.
 */
package com.weldedor.android.xmediator.core.debuggingsuite

import androidx.test.core.app.ApplicationProvider
import com.drabenex.xmediator.core.R as SdkR
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.TestLoadParams
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen.TestFullscreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The test-mode fullscreen creative, started with the intent its behaviour builds. */
@RunWith(RobolectricTestRunner::class)
class TestModeCreativeTest {
    /**
     * Each test gets a fresh list, and the assertions compare its whole contents in order.
     */
    private val events = mutableListOf<String>()
    private val showListener = object : AdapterShowListener {
        override fun onShowed() { events += "showed" }
        override fun onNetworkImpression() { events += "impression" }
        // Both impression overloads record the same string, so the tests do not tell which one the
        // creative calls.
        override fun onNetworkImpression(info: AdapterImpressionInfo) { events += "impression" }
        override fun onClicked() { events += "clicked" }
        override fun onDismissed() { events += "dismissed" }
        override fun onFailedToShow(e: AdapterShowError) { events += "failed" }
    }

    /**
     * The default null passes no reward listener, as the lifecycle test does.
     */
    private fun startCreative(rewardListener: RewardListener? = null): ActivityController<TestFullscreenActivity> {
        // The creative's logo pulses forever: frames only as the clock moves, or idling never ends.
        ShadowChoreographer.setPaused(true)
        val intent = TestFullscreenActivity.newTestFullscreenActivity(
            ApplicationProvider.getApplicationContext(), TestLoadParams(), showListener, rewardListener,
        )
        val controller = Robolectric.buildActivity(TestFullscreenActivity::class.java, intent).setup()
        // Moves the paused clock 100 ms and runs the tasks that fall due; showed and impression
        // are expected by then.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return controller
    }

    /** Shown, then its close button grants the reward and reports the ad closed. */
    @Test
    fun closingTheRewardedCreativeRewardsAndReportsItClosed() {
        // The trailing lambda becomes the RewardListener and records "reward".
        val controller = startCreative { events += "reward" }
        // Tapping the content is what produces "clicked"; the double-tap test skips it, so its
        // list has no click.
        controller.get().requireViewById<android.view.View>(SdkR.id.com_weldedor_test_mode_content).performClick()
        controller.get().requireViewById<android.view.View>(SdkR.id.com_weldedor_btn_close).performClick()
        // Lets the close work posted to the main looper run before the events are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The reward is expected before dismissed.
        assertEquals(listOf("showed", "impression", "clicked", "reward", "dismissed"), events)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    /** A second tap on close before the first has closed the creative grants and reports nothing more. */
    @Test
    fun aDoubleTapOnCloseRewardsAndReportsTheCloseOnce() {
        val controller = startCreative { events += "reward" }
        val close = controller.get().requireViewById<android.view.View>(SdkR.id.com_weldedor_btn_close)
        close.performClick()
        // Both taps land before the looper runs, so the second one arrives while the first close
        // is still pending.
        close.performClick()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(listOf("showed", "impression", "reward", "dismissed"), events)
        controller.destroy()
    }

    /** Leaving the app and coming back while the creative shows does not report it shown again. */
    @Test
    fun comingBackToTheCreativeDoesNotReportItShownAgain() {
        val controller = startCreative()
        // A full leave-and-return cycle; the list must still hold a single showed and a single
        // impression.
        controller.pause().stop().restart().resume()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("showed", "impression"), events)
        controller.destroy()
    }
}
