package com.drabenex.xmediator.mediation

import android.app.Activity
import adnetwork.stub.StandInAdActivity
import adnetwork.stub.StandInAds
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What an adapter reported to the SDK's listeners, in order (e.g. "loaded", "showed", "clicked"). */
class AdapterEvents : LoadableListener, AdapterShowListener, RewardListener {
    val events = mutableListOf<String>()
    /**
     * Holds the most recent load failure; a later failure overwrites it.
     */
    var loadError: AdapterLoadError? = null

    override fun onLoaded(info: AdapterLoadInfo) { events += "loaded" }
    /**
     * The deprecated overload records the same "loaded" as the new one, so the expected lists do
     * not depend on which one an adapter calls.
     */
    @Deprecated("") override fun onLoaded(creativeId: String?) { events += "loaded" }
    override fun onFailedToLoad(adapterLoadError: AdapterLoadError) { loadError = adapterLoadError; events += "failed" }
    override fun onShowed() { events += "showed" }
    override fun onNetworkImpression() { events += "impression" }
    /**
     * Both impression overloads record "impression".
     */
    override fun onNetworkImpression(info: AdapterImpressionInfo) { events += "impression" }
    override fun onClicked() { events += "clicked" }
    override fun onDismissed() { events += "dismissed" }
    override fun onFailedToShow(e: AdapterShowError) { events += "failedToShow" }
    override fun onEarnReward() { events += "reward" }

    companion object {
        /**
         * setup() takes the activity through create, start and resume, so it can host views and
         * launch ads.
         */
        fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        /** Lets the stand-in network answer (its callbacks come on the main thread). */
        fun idle() = ShadowLooper.idleMainLooper()

        /** The user sees the ad the network started, taps it once and closes it. */
        fun watchStandInAd() {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val ad = Robolectric.buildActivity(StandInAdActivity::class.java, intent).setup()
            ad.get().window.decorView.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
            // Taking the ad activity through pause, stop and destroy closes it; the idle() call
            // then delivers the dismiss and any other queued callbacks.
            ad.pause().stop().destroy()
            idle()
        }

        /**
         * The network is removed from the failing set in finally, even when the block throws, so
         * the next step or test sees it working again.
         */
        fun <T> failing(network: String, block: () -> T): T {
            StandInAds.failingNetworks += network
            try { return block() } finally { StandInAds.failingNetworks -= network }
        }
    }
}
