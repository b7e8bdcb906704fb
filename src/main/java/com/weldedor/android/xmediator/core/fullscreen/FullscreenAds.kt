package com.weldedor.android.xmediator.core.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * The ads of one fullscreen format, one per placement. An ad is used once: after it was dismissed
 * or failed to show, the next load of its placement builds a new one. Every event of an ad is
 * passed on to [eventNotifier] with the ad's placement id.
 *
 * @param T the SDK's ad object of the format (Interstitial, Rewarded, AppOpen)
 */
class FullscreenAds<T> internal constructor(
    private val eventNotifier: FullscreenEventNotifier<*>,
    private val factory: Factory<T>,
) {

    /**
     * Builds and drives the ad objects of one format.
     */
    interface Factory<T> {
        /** A new ad for the placement whose events go to [events]. */
        fun create(placementId: String, events: Events): T
        fun isReady(ad: T): Boolean
        fun load(ad: T)
        fun show(ad: T, activity: Activity, adSpace: String?)
        fun destroy(ad: T)
    }

    /**
     * The events of one ad, as the SDK's ad objects report them.
     */
    interface Events {
        fun onLoaded(loadResult: LoadResult)
        fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?)
        fun onShowed()
        fun onFailedToShow(showError: ShowError)
        fun onImpression(impressionData: ImpressionData)
        fun onClicked()
        fun onDismissed()
        fun onEarnedReward()
    }

    enum class State { LOADING, LOADED, FAILED, SHOWING }

    /**
     * One placement's ad and how far it got; loadResult is set once its waterfall ended.
     */
    class LoadedAd<T>(val placementId: String, val ad: T) {
        var state: State = State.LOADING
            internal set
        var loadResult: LoadResult? = null
            internal set
    }

    private val ads = LinkedHashMap<String, LoadedAd<T>>()

    /** The ad of the placement whose load ended with an ad, or null. */
    fun loadedAd(placementId: String): LoadedAd<T>? =
        synchronized(ads) { ads[placementId]?.takeIf { it.state == State.LOADED } }

    fun isReady(placementId: String): Boolean {
        val entry = loadedAd(placementId) ?: return false
        return factory.isReady(entry.ad)
    }

    fun isReady(): Boolean = synchronized(ads) { ads.keys.toList() }.any { isReady(it) }

    /**
     * Starts the load of the placement. False when its ad is already loading or loaded, so nothing
     * was started.
     */
    fun load(placementId: String): Boolean {
        val entry = synchronized(ads) {
            val current = ads[placementId]
            if (current != null && (current.state == State.LOADING || current.state == State.LOADED)) {
                return false
            }
            current?.let { factory.destroy(it.ad) }
            // Before the SDK has started no ad can be built: the load is dropped.
            val ad = try {
                factory.create(placementId, AdEvents(placementId))
            } catch (e: IllegalStateException) {
                XMediatorLogger.warning(Category("FullscreenAds")) { "Load of $placementId dropped: ${e.message}" }
                return false
            }
            LoadedAd(placementId, ad).also { ads[placementId] = it }
        }
        factory.load(entry.ad)
        return true
    }

    fun show(placementId: String, activity: Activity): Either<ShowError, Unit> = show(placementId, activity, null)

    fun show(activity: Activity): Either<ShowError, Unit> = show(activity, null)

    /**
     * Shows the ad of the first placement that has one ready.
     */
    fun show(activity: Activity, adSpace: String?): Either<ShowError, Unit> {
        val placements = synchronized(ads) { ads.keys.toList() }
        val ready = placements.firstOrNull { isReady(it) }
            ?: return Either.Error(
                if (synchronized(ads) { ads.values.any { it.state == State.LOADING } }) ShowError.Loading
                else ShowError.NotRequested
            )
        return show(ready, activity, adSpace)
    }

    fun show(placementId: String, activity: Activity, adSpace: String?): Either<ShowError, Unit> {
        val entry = synchronized(ads) { ads[placementId] } ?: return Either.Error(ShowError.NotRequested)
        when (entry.state) {
            State.LOADING -> return Either.Error(ShowError.Loading)
            State.FAILED -> return Either.Error(ShowError.NotRequested)
            State.SHOWING -> return Either.Error(ShowError.AlreadyUsed)
            State.LOADED -> Unit
        }
        if (!factory.isReady(entry.ad)) {
            // The loaded ad expired: it is dropped, so the next load starts over.
            remove(entry)
            return Either.Error(ShowError.NoLongerAvailable)
        }
        entry.state = State.SHOWING
        factory.show(entry.ad, activity, adSpace)
        return Either.Success(Unit)
    }

    private fun remove(entry: LoadedAd<T>) {
        synchronized(ads) {
            if (ads[entry.placementId] === entry) ads.remove(entry.placementId)
        }
        factory.destroy(entry.ad)
    }

    private fun entryOf(placementId: String): LoadedAd<T>? = synchronized(ads) { ads[placementId] }

    /**
     * Keeps the placement's state in step with its ad and passes each event on.
     */
    private inner class AdEvents(private val placementId: String) : Events {
        override fun onLoaded(loadResult: LoadResult) {
            entryOf(placementId)?.apply {
                state = State.LOADED
                this.loadResult = loadResult
            }
            eventNotifier.onLoaded(placementId, loadResult)
        }

        override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) {
            entryOf(placementId)?.apply {
                state = State.FAILED
                this.loadResult = loadResult
            }
            eventNotifier.onFailedToLoad(placementId, loadError, loadResult)
        }

        override fun onShowed() = eventNotifier.onShowed(placementId)

        override fun onFailedToShow(showError: ShowError) {
            entryOf(placementId)?.let { remove(it) }
            eventNotifier.onFailedToShow(placementId, showError)
        }

        override fun onImpression(impressionData: ImpressionData) = eventNotifier.onImpression(placementId, impressionData)

        override fun onClicked() = eventNotifier.onClicked(placementId)

        override fun onDismissed() {
            entryOf(placementId)?.let { remove(it) }
            eventNotifier.onDismissed(placementId)
        }

        override fun onEarnedReward() = eventNotifier.onEarnedReward(placementId)
    }
}
