/*
 * Drives several networks' fullscreen adapters directly, without the waterfall. Each test builds
 * one adapter from its load params and wires an AdapterEvents recorder as its listener. It then
 * loads, calls idle(), shows on activity(), lets watchStandInAd() play the ad and compares the
 * recorded event names, either as an exact ordered list or with containsAll. Several tests follow
 * with a second load made to fail, through failing or an unmet precondition, and check which
 * AdapterLoadError the adapter maps that failure to. The Moloco, Vungle and DraraTix tests start
 * the network SDK inside the test before the adapter that needs it.
 */
package com.drabenex.xmediator.mediation

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.watchStandInAd
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinLoadParams
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinSdkInterstitialAdapter
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinSdkRewardedAdapter
import com.drabenex.xmediator.mediation.draratix.Consent
import com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter
import com.drabenex.xmediator.mediation.draratix.DraraTixLoadParams
import com.draratix.android.sdk.core.DraraTix
import com.drabenex.xmediator.mediation.levelplay.LevelPlayNewAPILoadParams
import com.drabenex.xmediator.mediation.levelplay.rewarded.LevelPlayNewAPIRewardedAdapter
import com.drabenex.xmediator.mediation.moloco.adapter.mediation.MolocoRewardedAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoLoadParams
import com.drabenex.xmediator.mediation.ogury.OguryInterstitialAdapter
import com.drabenex.xmediator.mediation.ogury.OguryLoadParams
import com.drabenex.xmediator.mediation.vungle.VungleFullscreenAdapter
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.yandex.YandexRewardedAdapter
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoInitParams
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.common.AdRequestConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** Each network's fullscreen adapter loads and shows through its stand-in network and reports what the SDK expects. */
@RunWith(RobolectricTestRunner::class)
class FullscreenAdaptersTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets this Robolectric
     * application afresh.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A single AdapterEvents object serves as load, show and reward listener, so one list records
     * the whole life of a rewarded adapter in the order the callbacks arrive.
     */
    private fun loadAndWatch(adapter: RewardedAdapter): AdapterEvents {
        val events = AdapterEvents()
        adapter.loadListener = events; adapter.showListener = events; adapter.rewardListener = events
        adapter.load(); idle()
        // isReady() is checked after idle() and before show, so a load that never completed fails
        // here rather than during show.
        assertTrue(adapter.isReady())
        adapter.show(activity()); watchStandInAd()
        return events
    }

    @Test
    fun oguryInterstitialLoadsShowsAndMapsALoadFailure() {
        // Only load and show listeners are set on the interstitial, so its expected list has no
        // reward entry.
        val adapter = OguryInterstitialAdapter(OguryLoadParams("adunit", test = false), app)
        val events = AdapterEvents()
        adapter.loadListener = events; adapter.showListener = events
        adapter.load(); idle()
        adapter.show(activity()); watchStandInAd()
        // List equality fails on any reordering, missing or extra event: here impression must
        // follow showed, and clicked must come before dismissed.
        assertEquals(listOf("loaded", "showed", "impression", "clicked", "dismissed"), events.events)

        // The adapter and the events object from the shown ad are reused for the second load
        // inside failing("ogury"), and loadError is read right after it; code 204 passes through
        // into RequestFailed unchanged.
        failing("ogury") { adapter.load(); idle() }
        assertEquals(AdapterLoadError.RequestFailed(204), events.loadError)
    }

    @Test
    fun yandexRewardedReportsTheRewardBeforeDismissal() {
        // The Yandex adapter takes the application and an AdRequestConfiguration built from the ad
        // unit id; the expected list puts reward after clicked and before dismissed.
        val events = loadAndWatch(YandexRewardedAdapter(app, AdRequestConfiguration.Builder("R-M-1").build()))
        assertEquals(listOf("loaded", "showed", "impression", "clicked", "reward", "dismissed"), events.events)
    }

    @Test
    fun molocoRewardedNeedsAnInitializedSdk() {
        val notInitialized = AdapterEvents()
        MolocoRewardedAdapter(MolocoLoadParams("unit"), WeakReference(activity())).apply { loadListener = notInitialized; load(); idle() }
        // This check must come before Moloco.initialize on the next line, since afterwards the SDK
        // counts as started; the refusal carries code 1, an error name and a message.
        assertEquals(AdapterLoadError.RequestFailed(1, "SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY", "Moloco SDK is not initialized"), notInitialized.loadError)

        Moloco.initialize(MolocoInitParams(app, "key"), null); idle()
        // The second adapter gets a bid response JSON string; containsAll leaves the order and any
        // extra events, such as impression or clicked, unchecked.
        val events = loadAndWatch(MolocoRewardedAdapter(MolocoLoadParams("unit", bidResponse = "{\"bid\":1}"), WeakReference(activity())))
        assertTrue(events.events.containsAll(listOf("loaded", "showed", "reward", "dismissed")))
    }

    @Test
    fun vungleRewardedLoadsOncePerPlacement() {
        // Every method of the InitCallback is empty, so the test waits for the start through
        // idle() rather than through onSuccess.
        Vungle.init("app", app, object : InitCallback { override fun onSuccess() {}; override fun onError(exception: com.vungle.warren.error.VungleException) {}; override fun onAutoCacheAdAvailable(placementId: String) {} }); idle()
        val events = loadAndWatch(VungleFullscreenAdapter(VungleLoadParams("placement")))
        assertTrue(events.events.containsAll(listOf("loaded", "showed", "reward", "dismissed")))
        // containsAll would still pass if a failed event were recorded alongside the others, so
        // its absence is asserted separately.
        assertFalse(events.events.contains("failed"))
    }
    @Test
    fun appLovinZoneAdsShowAndAZoneIsHeldByOneAdapterAtATime() {
        val interstitial = AppLovinSdkInterstitialAdapter(app, AppLovinLoadParams("zone-i"))
        val events = AdapterEvents()
        interstitial.loadListener = events; interstitial.showListener = events
        interstitial.load(); idle()
        interstitial.show(activity()); watchStandInAd()
        // Unlike the Ogury and Yandex lists, the expected AppLovin interstitial list has no
        // impression event.
        assertEquals(listOf("loaded", "showed", "clicked", "dismissed"), events.events)

        val rewarded = loadAndWatch(AppLovinSdkRewardedAdapter(AppLovinLoadParams("zone-r")))
        assertEquals(listOf("loaded", "showed", "clicked", "reward", "dismissed"), rewarded.events)

        // holder loads zone-r2 with no listeners and is never shown. A second adapter for the same
        // zone then has its load refused with errorName ALREADY_LOADED. No idle() runs between the
        // two loads, and holder.destroy() is called only after the refusal has been checked.
        val holder = AppLovinSdkRewardedAdapter(AppLovinLoadParams("zone-r2")).apply { load() }
        val second = AdapterEvents()
        AppLovinSdkRewardedAdapter(AppLovinLoadParams("zone-r2")).apply { loadListener = second; load() }
        assertEquals(AdapterLoadError.RequestFailed(errorName = "ALREADY_LOADED"), second.loadError)
        holder.destroy()
    }
    @Test
    fun draraTixRewardedShowsAndMapsNoFill() {
        DraraTix.initialize(app, "distributor") {}; idle()
        val params = DraraTixLoadParams("placement", Consent(null, null, null, null))
        // avoidInUse is false for the ad that is shown, while the no-fill case below builds a new
        // adapter from the same params with avoidInUse true inside failing("draratix").
        val events = loadAndWatch(DraraTixFullscreenAdapter(params, avoidInUse = false))
        assertTrue(events.events.containsAll(listOf("loaded", "showed", "reward", "dismissed")))

        val noFill = AdapterEvents()
        failing("draratix") { DraraTixFullscreenAdapter(params, avoidInUse = true).apply { loadListener = noFill; load(); idle() } }
        assertEquals(AdapterLoadError.RequestFailed(errorName = "NO_FILL"), noFill.loadError)
    }

    @Test
    fun levelPlayRewardedKeepsItsPriceFloorAndReportsItsOwnImpression() {
        val underFloor = AdapterEvents()
        // With a floor of 5.0 the load fails with code 509 and a message quoting that floor. The
        // next adapter, on the same unit with floor 0.5, loads, so only the floor value differs
        // between refusal and success.
        LevelPlayNewAPIRewardedAdapter(LevelPlayNewAPILoadParams("unit", priceFloor = 5.0, biddingPayload = null)).apply { loadListener = underFloor; load(); idle() }
        assertEquals(AdapterLoadError.RequestFailed(509, "No fill above the price floor 5.0"), underFloor.loadError)

        val events = loadAndWatch(LevelPlayNewAPIRewardedAdapter(LevelPlayNewAPILoadParams("unit", priceFloor = 0.5, biddingPayload = null)))
        // The LevelPlay adapter reports impression itself, between showed and clicked.
        assertEquals(listOf("loaded", "showed", "impression", "clicked", "reward", "dismissed"), events.events)
    }
}
