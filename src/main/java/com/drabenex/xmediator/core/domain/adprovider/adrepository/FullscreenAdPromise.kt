/*
 * Supplies a shown ad's adapter lazily from the AdCache. The primary loadable stays a stub until
 * getSecondaryLoadable pops a usable entry. That entry then replaces both the loadable and
 * currentResult, so getResult reflects the last successful pop. Entries are pulled best-first.
 * Fullscreen entries that are not ready are reported through onAdUnavailable, destroyed, and
 * skipped. Banner entries are taken as they are.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class FullscreenAdPromise(
    private val repository: AdCache,
    result: WaterfallResult,
    private val onAdUnavailable: ((WaterfallInstance) -> Unit)?
) : InstanceLoadables {

    /**
     * Remains the stub if no usable entry is ever popped.
     */
    private var loadable: Loadable = StubAdapter()

    override fun getPrimaryLoadable(): Loadable = loadable

    /**
     * Each call pops again. If nothing usable is found, it returns the previous loadable, either
     * the stub or an earlier adapter.
     */
    override fun getSecondaryLoadable(): Loadable {
        getAdFromCaches()?.also {
            loadable = it.adapter
            it.refreshLoadInfo()
            currentResult = it.request
        }
        XMediatorLogger.debug(Category(AdRepoLog.category)) { logCall() }
        return loadable
    }

    var currentResult: WaterfallResult = result

    override fun getResult(): WaterfallResult = currentResult

    override fun setListener(listener: AdapterExpirationListener?) {
        // no-op
    }

    private fun getAdFromCaches(): WaterfallInstance? {
        // The loop ends when popBest returns null. Skipped entries are popped and never put back.
        var itemFromCache = repository.popBest()
        while (itemFromCache != null) {
            itemFromCache.refreshLoadInfo()
            when (val adType = itemFromCache.request.adType) {
                AdType.INTERSTITIAL,
                AdType.REWARDED,
                AdType.APP_OPEN -> {
                    // An adapter that is not Showable counts as not ready. Example: if the cache
                    // holds an interstitial that is not ready, then a ready rewarded ad, the first
                    // is reported and destroyed and the second is returned.
                    val ready = (itemFromCache.adapter as? Showable)?.isReady() ?: false
                    if (ready) return itemFromCache
                    onAdUnavailable?.invoke(itemFromCache)
                    XMediatorLogger.warning(Category(AdRepoLog.category)) {
                        " $adType - no longer available $itemFromCache"
                    }
                    itemFromCache.adapter.destroy()
                }
                // Banners are returned without any readiness check.
                AdType.BANNER -> {
                    return itemFromCache
                }
            }
            itemFromCache = repository.popBest()
        }
        return null
    }

    companion object {
        fun logCall(): String {
            return "AdPromiseFullscreen calling cacheService"
        }
    }
}
