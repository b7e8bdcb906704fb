/*
 * Checks that FullscreenAdPromise skips a cached interstitial that its network has expired. Two
 * cached ads go into a hand-written cache, the better one with eCPM 5. The better one expires, and
 * the promise must serve the other one, report the expired instance as unavailable and destroy its
 * adapter.
 */
package com.drabenex.xmediator.core.domain.adprovider

import android.app.Activity
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdCache
import com.drabenex.xmediator.core.domain.adprovider.adrepository.FullscreenAdPromise
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance as InstanceToLoad
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.domain.core.Latency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiredCachedAdTest {

    /** A network's interstitial that the network can withdraw once loaded. */
    private class NetworkAd : InterstitialAdapter() {
        /**
         * Set by expire and read by isReady, so the ad stops being ready once it is withdrawn.
         */
        var expired = false
        var destroyed = false
        /**
         * Reports through expirationListener, which cachedAd sets to the WaterfallInstance that
         * wraps this ad.
         */
        fun expire() {
            expired = true
            expirationListener?.onExpired(AdapterExpirationInfo())
        }
        override fun onLoad() = Unit
        override fun onShowed(activity: Activity) = Unit
        /**
         * Recorded so the test can check that the promise destroyed the expired adapter.
         */
        override fun onDestroy() { destroyed = true }
        override fun isReady() = !expired
    }

    /** Cached ads, best first. */
    private class Cached(private val items: ArrayDeque<WaterfallInstance>) : AdCache {
        override fun addInstance(instance: WaterfallInstance) = items.add(instance)
        override fun size() = items.size
        override fun getBest() = items.firstOrNull()?.let { WaterfallInstance.InstanceSummary(it.request, it.instance) }
        override fun addObserver(observer: AdCache.CacheObserver) = Unit
        override fun removeObserver(observer: AdCache.CacheObserver) = Unit
        /**
         * popBest removes from the front, so the deque's order, best first, is the serving order;
         * observers are ignored.
         */
        override fun popBest() = items.removeFirstOrNull()
        override fun getAll() = ArrayList(items.map { WaterfallInstance.InstanceSummary(it.request, it.instance) })
    }

    private fun cachedAd(id: String, ecpm: Float, ad: NetworkAd): WaterfallInstance {
        val configuration = WaterfallAdapterConfiguration(id, "Network$id", "adapter.$id", emptyMap(), MediationKey.X3M, Latency(5_000), ecpm, 1)
        val instance = Instance.InstanceInfo(InstanceToLoad(configuration, null).information(), 50, null, null, ecpm, MediationNetworkMapping("x3m", emptyMap()))
        // The waterfall id "wf-$id" is what the test checks to tell which cached ad the promise
        // served.
        val result = WaterfallResult("placement-1", AdType.INTERSTITIAL, "wf-$id", AdLifecycle("lid-$id", 1, Clock2()), listOf(instance))
        // The instance listens for its adapter's expiry; without this, expire would notify nobody.
        return WaterfallInstance(result, ad, instance).also { ad.expirationListener = it }
    }

    @Test
    fun anExpiredCachedAdIsNotShownAndTheNextReadyOneIsServed() {
        val expiringAd = NetworkAd()
        val readyAd = NetworkAd()
        val best = cachedAd("1", 5f, expiringAd)
        val next = cachedAd("2", 3f, readyAd)
        val unavailable = mutableListOf<WaterfallInstance>()
        // A result with no instances, given to the promise alongside the cache.
        val placeholder = WaterfallResult("placement-1", AdType.INTERSTITIAL, "none", AdLifecycle("lid-0", 0, Clock2()), emptyList())
        // The last argument collects every instance the promise reports as unavailable.
        val promise = FullscreenAdPromise(Cached(ArrayDeque(listOf(best, next))), placeholder) { unavailable += it }

        // Expires the best ad before anything is read from the promise, so the first pick must
        // pass over it.
        expiringAd.expire()

        assertSame(readyAd, promise.getSecondaryLoadable())
        assertEquals("wf-2", promise.getResult().waterfallId)
        // Only the expired instance is reported; the ready ad stays out of the list.
        assertEquals(listOf(best), unavailable)
        assertTrue(expiringAd.destroyed)
    }
}
