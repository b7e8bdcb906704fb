package com.weldedor.android.xmediator.core.fullscreen

import android.os.Handler
import android.os.Looper
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.FullscreenListener
import com.weldedor.android.xmediator.core.api.RewardedAds
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands the events of one fullscreen format to every registered listener, on the main thread, in
 * the order the listeners were added.
 */
class FullscreenEventNotifier<L : FullscreenListener> {

    private val listeners = CopyOnWriteArraySet<L>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun addListener(listener: L) {
        listeners.add(listener)
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    fun onLoaded(placementId: String, loadResult: LoadResult) = notify { it.onLoaded(placementId, loadResult) }

    fun onFailedToLoad(placementId: String, loadError: LoadError, loadResult: LoadResult?) =
        notify { it.onFailedToLoad(placementId, loadError, loadResult) }

    fun onShowed(placementId: String) = notify { it.onShowed(placementId) }

    fun onFailedToShow(placementId: String, showError: ShowError) = notify { it.onFailedToShow(placementId, showError) }

    fun onImpression(placementId: String, impressionData: ImpressionData) =
        notify { it.onImpression(placementId, impressionData) }

    fun onClicked(placementId: String) = notify { it.onClicked(placementId) }

    fun onDismissed(placementId: String) = notify { it.onDismissed(placementId) }

    /** Only rewarded listeners hear of a reward. */
    fun onEarnedReward(placementId: String) = notify { (it as? RewardedAds.Listener)?.onEarnedReward(placementId) }

    /**
     * Runs the event for each listener; from another thread it is posted to the main thread.
     */
    fun notify(event: (L) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listeners.forEach(event)
        } else {
            mainHandler.post { listeners.forEach(event) }
        }
    }
}
