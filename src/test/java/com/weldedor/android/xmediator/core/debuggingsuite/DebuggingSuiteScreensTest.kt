/*
 * Starts the ad SDK once per test through WeldeDorManager, with the SDK host pointed at an
 * XMediatorStandInServer that the companion object starts for the whole class. With the SDK ready,
 * each test opens a debugging-suite activity directly and reads its views. startSdk waits until
 * the DI container is initialized and lists partners, so the screens find the SDK's data. One test
 * checks the integration report's list of missing adapters and the other checks which ad-quality
 * container is visible.
 */
package com.weldedor.android.xmediator.core.debuggingsuite

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabenex.xmediator.core.R as SdkR
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.standin.XMediatorStandInServer
import com.galvibex.android.feature.ads.config.AdConfig
import com.galvibex.android.feature.ads.manager.AdContext
import com.galvibex.android.feature.ads.manager.WeldeDorManager
import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.view.AdQualityActivity
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.view.IntegrationReportActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The debugging suite's screens that nothing in the app opens, started directly once the ads manager has
 * started the SDK against its (stand-in) server. The SDK keeps its container for the process: the graphics mode
 * gives this class a sandbox of its own, so its start doesn't stand in for another class's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebuggingSuiteScreensTest {
    companion object {
        /**
         * Runs once for the class, before any test's SDK start, so the host and the debugger_suite
         * toggle are in place when the SDK first reads them.
         */
        private val server = XMediatorStandInServer(0).start().also {
            HostSupplier.setHost(it.baseUrl())
            it.addToggle("debugger_suite")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            // Clears the host before stopping the server.
            HostSupplier.setHost(null)
            server.stop()
        }
    }

    /**
     * Every callback does nothing; the manager only needs a tracker.
     */
    private val tracker = object : AdAnalyticsTracker {
        override fun onRewardedShowed(adNetwork: String?) = Unit
        override fun onRewardedClicked(adNetwork: String?) = Unit
        override fun onRewardedImpression(adNetwork: String?, revenue: Float, ecpm: Float, adPlace: String?) = Unit
        override fun onRewardedEarned(adContext: AdContext?) = Unit
        override fun onInterstitialShowed(adNetwork: String?) = Unit
        override fun onInterstitialClicked(adNetwork: String?) = Unit
        override fun onInterstitialImpression(adNetwork: String?, revenue: Float, ecpm: Float) = Unit
    }

    /**
     * Unlike the waiters in the other tests, this one throws with the name of the wait on timeout;
     * it idles the main looper each round and allows 20 s.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun startSdk() {
        val manager = WeldeDorManager(
            AdConfig("org1-app1", "rewarded-1", "interstitial-1", "", "user-1", uaMediaSource = "organic", uaCampaign = null, uaCreative = null, uaCpi = null),
            tracker,
        )
        // The test starts the SDK by asking the manager to show an interstitial; the wait below
        // confirms that the start happened.
        manager.showInterstitial(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // Initialization alone is not enough: the partner list must also be filled.
        waitFor("the SDK start") { DIComponent.isInitialized && DIComponent.networkRepository.getPartners().isNotEmpty() }
    }

    /** The X3M integration report lists the networks the start named, under the missing adapters. */
    @Test
    fun theX3MIntegrationReportListsTheMissingAdapters() {
        startSdk()
        val report = Robolectric.buildActivity(IntegrationReportActivity::class.java).setup()
        val missing = report.get().requireViewById<ViewGroup>(SdkR.id.adapter_missing_integrations)
        // Reads each row's network name, in the order shown.
        fun names() = (0 until missing.childCount).map { missing.getChildAt(it).requireViewById<TextView>(SdkR.id.tv_network_name).text.toString() }
        waitFor("the report's networks") { missing.childCount > 0 }
        // The rows match the server's networks in sorted order.
        assertEquals(XMediatorStandInServer.NETWORKS.sorted(), names())
        report.close()
    }

    /** The Loomit ad quality screen, opened as the suite opens it: the start loaded no ad-quality service, and it says so. */
    @Test
    fun theAdQualityScreenShowsThatAdQualityIsNotStarted() {
        startSdk()
        // isLoomit selects the Loomit variant, the way the suite opens the screen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AdQualityActivity::class.java).putExtra("isLoomit", true)
        val screen = Robolectric.buildActivity(AdQualityActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        fun shown(id: Int) = screen.get().requireViewById<View>(id).visibility == View.VISIBLE
        // Only the not-initialized container is visible; the enabled and disabled ones are hidden.
        assertEquals(listOf(false, false, true), listOf(SdkR.id.adQualityEnabledContainer, SdkR.id.adQualityDisabledContainer, SdkR.id.adQualityNotInitializedContainer).map(::shown))
        screen.close()
    }
}
