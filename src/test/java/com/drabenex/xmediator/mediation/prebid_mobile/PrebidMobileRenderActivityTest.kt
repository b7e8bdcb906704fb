/*
 * Launches PrebidMobileRenderActivity the way the adapter does. A bid response and ad unit
 * configuration go into ParamsCache under a tag, that tag is passed to launch, and the listener
 * sits in a static weak reference. The intent launch started is built into a Robolectric activity.
 * The interstitial dialog it shows is then clicked, taking the listener through ready, displayed,
 * clicked and closed. Both static slots are reset after each test so nothing carries over.
 */
package com.drabenex.xmediator.mediation.prebid_mobile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.drabenex.xmediator.mediation.prebid_mobile.activity.ParamsCache
import com.drabenex.xmediator.mediation.prebid_mobile.activity.PrebidMobileRenderActivity
import com.drabenex.xmediator.mediation.prebid_mobile.domain.PrebidMobileAdEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.display.InterstitialController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.WeakReference

/** Prebid's render activity, launched for a bid the adapter left under its log tag. */
@RunWith(RobolectricTestRunner::class)
class PrebidMobileRenderActivityTest {
    /**
     * Records each listener callback in call order. A failure keeps its reason, so an unexpected
     * one shows in the assertion message.
     */
    private val events = mutableListOf<String>()
    private val listener = object : PrebidMobileAdEvent {
        override fun onInterstitialReadyForDisplay() { events += "ready" }
        override fun onInterstitialDisplayed() { events += "displayed" }
        override fun onInterstitialClicked() { events += "clicked" }
        override fun onInterstitialFailedToShow(reason: String) { events += "failed:$reason" }
        override fun onInterstitialClosed() { events += "closed" }
    }

    @After
    fun reset() {
        // ParamsCache and the listener reference are static, so one test's bid and listener would
        // otherwise reach the next test.
        ParamsCache.params.clear()
        PrebidMobileRenderActivity.listenerWeakReference = WeakReference(null)
    }

    /** The bid is rendered and shown at once; closing the ad reports it closed and ends the activity. */
    @Test
    fun rendersTheBidAndReportsItsClose() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The key must match the tag passed to launch below, since the activity looks its bid up
        // under that tag.
        ParamsCache.params["prebid-tag"] = ParamsCache.Params(BidResponse("bid-1"), AdUnitConfiguration())
        PrebidMobileRenderActivity.listenerWeakReference = WeakReference(listener)
        PrebidMobileRenderActivity.launch(app, "prebid-tag")
        // launch only starts an intent on the application. The test builds the activity from that
        // intent itself.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(PrebidMobileRenderActivity::class.java, intent).setup()
        // Runs the posted rendering work so the interstitial dialog exists before getLatestDialog
        // looks it up.
        ShadowLooper.idleMainLooper()
        val ad = ShadowDialog.getLatestDialog() as InterstitialController.InterstitialDialog
        // After these two clicks the listener is expected to have reported clicked and then
        // closed.
        ad.f.performClick()
        ad.f.getChildAt(0).performClick()
        assertEquals(listOf("ready", "displayed", "clicked", "closed"), events)
        // Closing the ad also finishes the activity, and destroy then releases it.
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
