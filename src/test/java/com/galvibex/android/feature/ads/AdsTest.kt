package com.galvibex.android.feature.ads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.EventViewerActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view.IntegrationReportActivity
import com.drabenex.xmediator.core.R as SdkR
import androidx.compose.ui.platform.ComposeView
import com.galvibex.android.app.R
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.standin.XMediatorStandInServer
import com.galvibex.android.feature.ads.config.AdConfig
import com.galvibex.android.feature.ads.manager.AdContext
import com.galvibex.android.feature.ads.manager.WeldeDorManager
import com.galvibex.android.app.utility.game.AdGameHelper
import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.drabenex.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ForceABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ResetABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTest
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTestGroup
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import com.galvibex.android.app.AppController
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimLevelRewardDialogFragment
import com.galvibex.android.app.view.LuckyMultiplierView
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.feature.GuestSession
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's ads: the ads manager starts the SDK against its (stand-in) server; the rewarded
 * placement loads from the server's waterfall, shows, and the reward reaches the app; the game
 * screen's banner loads into its slot. The SDK keeps its container for the process, so the tests
 * share one server. The SDK and the app's ad helpers (made by the first NetworkActivity) keep their singletons for
 * the sandbox: the stand-in's package, instrumented, gives this class a sandbox of its own, so no earlier class's
 * SDK start stands in for this class's start, and what this class's screens leave never reaches later classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.drabenex.xmediator.standin"])
class AdsTest {
    companion object {
        private val server = XMediatorStandInServer(0).start().also {
            HostSupplier.setHost(it.baseUrl())
            // The rewarded placement is set up with LevelPlay (its ad unit API) before Yandex.
            it.setWaterfall("rewarded-1", arrayOf(arrayOf("LevelPlay", "com.drabenex.xmediator.mediation.levelplay.XMediatorLevelPlayMediationNetwork"), XMediatorStandInServer.WATERFALL_NETWORKS[0]))
            // The debugging suite records the start's answer (its networks) with its toggle on.
            it.addToggle("debugger_suite")
            // The suite's event viewer keeps the ads' events on a device the server marks for testing.
            it.addToggle("debugging_suite_event_viewer")
            it.setTestDevice(true)
            // Banners count their impression after two seconds on screen.
            it.setBannerViewTime("default.banner", 2_000)
            // Stack (BidMachine) bids on the device for one interstitial placement.
            it.addClientBidder(arrayOf("Stack", "com.drabenex.xmediator.mediation.stack.XMediatorStackMediationNetwork"), "stack-1", "interstitial")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            HostSupplier.setHost(null)
            server.stop()
        }
    }

    private val tracked = mutableListOf<String>()

    private val tracker = object : AdAnalyticsTracker {
        override fun onRewardedShowed(adNetwork: String?) { tracked += "showed:$adNetwork" }
        override fun onRewardedClicked(adNetwork: String?) { tracked += "clicked" }
        override fun onRewardedImpression(adNetwork: String?, revenue: Float, ecpm: Float, adPlace: String?) { tracked += "impression:$adNetwork:$adPlace" }
        override fun onRewardedEarned(adContext: AdContext?) { tracked += "earned:${adContext?.adPlace}" }
        override fun onInterstitialShowed(adNetwork: String?) = Unit
        override fun onInterstitialClicked(adNetwork: String?) = Unit
        override fun onInterstitialImpression(adNetwork: String?, revenue: Float, ecpm: Float) = Unit
    }

    private fun waitFor(what: String, step: () -> Unit = { ShadowLooper.idleMainLooper() }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            step()
            Thread.sleep(10)
        }
    }

    private val manager = WeldeDorManager(
        AdConfig("org1-app1", "rewarded-1", "interstitial-1", "", "user-1", uaMediaSource = "organic", uaCampaign = null, uaCreative = null, uaCpi = null),
        tracker,
    )

    private fun View.has(type: Class<*>): Boolean =
        type.isInstance(this) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has(type) })

    @Test
    fun theSdkStartsAndARewardedAdFromTheWaterfallPaysItsReward() {
        val activity = AdapterEvents.activity()
        manager.showInterstitial(activity)
        waitFor("the rewarded ad") { manager.isRewardedReady() }

        var rewarded: Boolean? = null
        manager.showRewardedAdWithCallback(adContext = AdContext("daily_bonus"), callback = { rewarded = it })
        AdapterEvents.watchStandInAd()

        assertEquals(true, rewarded)
        assertEquals(listOf("showed:null", "impression:LevelPlay:daily_bonus", "clicked", "earned:daily_bonus"), tracked)
        assertTrue(server.requests("/xmediator/init").isNotEmpty())
        // The consent the app passed at start goes with the waterfall request.
        assertTrue(server.requests("/xmediator/waterfall").any {
            it.headers["x3m-placement-id"] == "rewarded-1" && it.body.contains("\"has_user_consent\":true")
        })
    }

    @Test
    fun anInterstitialShowsBeforeTheAppGoesOn() {
        val activity = AdapterEvents.activity()
        manager.showInterstitial(activity)
        waitFor("the interstitial") { manager.isInterstitialReady() }

        var wentOn = false
        manager.whenInitialized { wentOn = true }
        assertEquals(false, wentOn)
        AdapterEvents.watchStandInAd()

        assertEquals(true, wentOn)
        assertTrue(server.requests("/xmediator/events").any { it.headers["x-event"] == "impression" })
    }

    @Test
    fun theGameScreensBannerLoadsIntoItsSlot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        val slot = ComposeView(activity)
        activity.setContentView(slot)
        server.setWaterfall(activity.getString(R.string.x3m_banner_ad_placement),
            arrayOf(arrayOf("Moloco", "com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork"), XMediatorStandInServer.WATERFALL_NETWORKS[0]))

        AdGameHelper().checkAndShowAd(7, slot, activity, 1)

        waitFor("Moloco's banner") { slot.has(com.moloco.sdk.publisher.Banner::class.java) }
        assertTrue(server.requests("/xmediator/waterfall").any { it.headers["x3m-adtype"] == "banner" && it.body.contains("\"game_id\":7") })
    }

    /**
     * The first screen makes the app's rewarded helper, which starts the SDK and loads its placement; the level dialog's ad pays,
     * and the backend hears the reward. Its name sorts it last (JUnit's order): the helper shows whichever placement is ready.
     */
    @Test
    fun theFirstScreenMakesTheRewardedHelperWhoseAdPays() {
        val session = GuestSession()
        val paused = ShadowChoreographer.isPaused()
        // Home's composition recomposes at every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        AppController.rewardedVideoHelper = null
        server.setWaterfall(session.app.getString(R.string.x3m_rewarded_ad_placement), arrayOf(XMediatorStandInServer.WATERFALL_NETWORKS[0]))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        var multiplier: LuckyMultiplierView? = null
        try {
            waitFor("the helper's ad", frame) { XMediatorAds.rewarded.isReady(home.get().getString(R.string.x3m_rewarded_ad_placement)) }
            val dialog = ClaimLevelRewardDialogFragment.newInstance(VirtualToken.getTicketsInstance(50), 3)
            dialog.show(home.get().supportFragmentManager, ClaimLevelRewardDialogFragment.TAG)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            multiplier = dialog.requireView().findViewById(R.id.luckyMultiplierView)
            shadowOf(home.get().application).clearNextStartedActivities()
            dialog.requireView().findViewById<View>(R.id.doubleRewardBtn)!!.performClick()
            waitFor("the ad screen", frame) { shadowOf(home.get().application).peekNextStartedActivity() != null }
            AdapterEvents.watchStandInAd()

            waitFor("the reward's report", frame) {
                session.backend.users().any { u -> u.getAsJsonArray("adActions")?.any { it.asJsonObject["adAction"].asString == AdSaveActionRpcRequest.AD_ACTION_DOUBLE } == true }
            }
        } finally {
            multiplier?.enable(false)
            home.pause().stop().destroy()
            ShadowChoreographer.setPaused(paused)
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them for ever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppController.rewardedVideoHelper = null
            session.close()
        }
    }

    /** The game screen's banner counts its impression once it has been on screen for the viewability time the init answer gives, not at load. */
    @Test
    fun theBannersImpressionIsReportedOnceItHasBeenOnScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        val slot = ComposeView(activity)
        activity.setContentView(slot)
        server.setWaterfall(activity.getString(R.string.x3m_banner_ad_placement), arrayOf(XMediatorStandInServer.WATERFALL_NETWORKS[0]))
        fun impressions() = server.requests("/xmediator/events").count { it.headers["x-event"] == "impression" && it.body.contains("\"game_id\":11") }
        val helper = AdGameHelper()

        helper.checkAndShowAd(11, slot, activity, 1)
        waitFor("Yandex's banner") { slot.has(com.yandex.mobile.ads.banner.BannerAdView::class.java) }
        // Robolectric draws no frames; the frame a device draws lays the banner's ad out (Compose lays out in its draw).
        slot.draw(Canvas(Bitmap.createBitmap(slot.width, slot.height, Bitmap.Config.ARGB_8888)))
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(0, impressions())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(0, impressions())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        waitFor("the banner's impression") { impressions() == 1 }
        helper.destroy()
    }

    /** Placements set up on the server with networks' adapters: a first network (MAX, Vungle) without fill gives way to the next (Yandex), whose ad shows; a Vungle placement shows Vungle's ad; a placement Stack bids on shows the ad of Stack's won bid. */
    @Test
    fun aFailingNetworkOfAPlacementGivesWayToTheNext() {
        val activity = AdapterEvents.activity()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        val shown = mutableListOf<String>()
        XMediatorAds.interstitial.addListener(object : InterstitialAds.Listener {
            override fun onImpression(placementId: String, impressionData: ImpressionData) { shown += "$placementId:${impressionData.adNetwork}" }
            override fun onClicked(placementId: String) { shown += "clicked" }
        })
        val max = arrayOf("Max", "com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork")
        fun showFrom(placement: String, vararg networks: Array<String>) {
            server.setWaterfall(placement, arrayOf(*networks))
            XMediatorAds.interstitial.load(placement)
            waitFor(placement) { XMediatorAds.interstitial.isReady(placement) }
            shadowOf(activity.application).clearNextStartedActivities()
            XMediatorAds.interstitial.show(placement, activity)
            waitFor("$placement's ad") { shadowOf(activity.application).peekNextStartedActivity() != null }
            AdapterEvents.watchStandInAd()
        }
        AdapterEvents.failing("max") { showFrom("fallback-1", max, XMediatorStandInServer.WATERFALL_NETWORKS[0]) }
        val vungle = arrayOf("Vungle", "com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork")
        AdapterEvents.failing("vungle") { showFrom("fallback-2", vungle, XMediatorStandInServer.WATERFALL_NETWORKS[0]) }
        showFrom("vungle-1", vungle)
        showFrom("stack-1")

        assertEquals(listOf("fallback-1:Yandex", "clicked", "fallback-2:Yandex", "clicked", "vungle-1:Vungle", "clicked", "stack-1:Stack", "clicked"), shown)
    }

    /** A group forced in the debugging suite's A/B screen goes with the next SDK start, until it is reset. */
    @Test
    fun aGroupForcedInTheDebuggingSuiteGoesWithTheNextStart() {
        val activity = AdapterEvents.activity()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        val abTests = DIComponent.abTestServiceLazy.value
        fun nextStartSends(what: String): Boolean {
            val before = server.requests("/xmediator/init").size
            XMediatorAds.startWith(activity, "org1-app1")
            waitFor("the init request") { server.requests("/xmediator/init").size > before }
            return server.requests("/xmediator/init").last().body.contains(what)
        }

        runBlocking { ForceABTestGroup(abTests).execute(7, "b") }
        assertTrue(nextStartSends("\"targeted_abs\":[{\"id\":7,\"group\":\"b\"}]"))
        runBlocking { ResetABTestGroup(abTests).execute(7) }
        assertFalse(nextStartSends("targeted_abs"))
    }

    /** A group forced in the suite that its A/B test no longer has shows no forced group, and the app goes on. */
    @Test
    fun aForcedGroupThatItsTestNoLongerHasShowsNoForcedGroup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        val abTests = DIComponent.abTestServiceLazy.value
        val saved = runBlocking { abTests.getList() }
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            runBlocking {
                ForceABTestGroup(abTests).execute(7, "b")
                abTests.save(listOf(ABTest(7, "waterfall", listOf(ABTestGroup("a", 100, emptyList())))))
            }
            shadowOf(activity.application).clearNextStartedActivities()
            manager.showAppOpenAd(activity)
            val suite = Robolectric.buildActivity(LoomitDebuggingSuiteActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
            val loading = suite.get().requireViewById<View>(SdkR.id.progressBarLoading)
            waitFor("the forced group's load", { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }) { loading.visibility == View.GONE }
            assertEquals(View.GONE, suite.get().requireViewById<View>(SdkR.id.containerSelectedPartner).visibility)
            suite.close()
        } finally {
            thread.uncaughtExceptionHandler = handler
            runBlocking { ResetABTestGroup(abTests).execute(7); abTests.save(saved) }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The ads manager opens the SDK's debugging suite; from it, the integration report lists the networks the start named. */
    @Test
    fun theDebuggingSuiteOpensAndItsIntegrationReportListsTheNetworks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        waitFor("the suite's networks") { DIComponent.networkRepository.getPartners().isNotEmpty() }
        shadowOf(activity.application).clearNextStartedActivities()

        manager.showAppOpenAd(activity)
        val suite = Robolectric.buildActivity(LoomitDebuggingSuiteActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        suite.get().requireViewById<View>(SdkR.id.buttonIntegrationReport).performClick()
        val report = Robolectric.buildActivity(IntegrationReportActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        val list = report.get().requireViewById<RecyclerView>(SdkR.id.recyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .associate { (it.getChildAt(0) as TextView).text.toString() to (it.getChildAt(1) as TextView).text.toString() }
        waitFor("the report's networks") { rows().keys.containsAll(XMediatorStandInServer.NETWORKS.toList()) }
        // The stand-in's networks have no adapter in the app.
        assertEquals("Missing adapter", rows()[XMediatorStandInServer.NETWORKS[0]])
        report.close()
        suite.close()
    }

    /** From the debugging suite, the event viewer lists the ads' events of this run. */
    @Test
    fun theDebuggingSuitesEventViewerListsTheAdsEvents() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager.showInterstitial(activity)
        waitFor("the SDK start") { manager.visibility.value }
        waitFor("an ad's event") { DIComponent.eventViewerRepository.list().any { it.type == ViewerEvent.Type.MatchedRequest } }
        val matched = DIComponent.eventViewerRepository.list().first { it.type == ViewerEvent.Type.MatchedRequest }.payload
        shadowOf(activity.application).clearNextStartedActivities()

        manager.showAppOpenAd(activity)
        val suite = Robolectric.buildActivity(LoomitDebuggingSuiteActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        suite.get().requireViewById<View>(SdkR.id.buttonEventViewer).performClick()
        val viewer = Robolectric.buildActivity(EventViewerActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        val list = viewer.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue(rows.toString(), "MatchedRequest · ${matched.adType.value} ${matched.placementId} · ${matched.network}" in rows)
        viewer.close()
        suite.close()
    }
}
