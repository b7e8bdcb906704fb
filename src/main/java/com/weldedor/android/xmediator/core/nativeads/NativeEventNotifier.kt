/*
 * Fans NativeAds.Listener events out to any number of registered listeners. Every registration
 * change and every dispatch runs as a coroutine launched on mainContext, which is Dispatchers.Main
 * by default. The set is only read or changed inside those coroutines, so it is touched from that
 * context alone. As a result, addListener and removeListener take effect asynchronously rather
 * than on return.
 */
package com.weldedor.android.xmediator.core.nativeads

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.NativeAds
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeEventNotifier(
    mainContext: CoroutineContext = Dispatchers.Main
) : NativeAds.Listener {

    private val scope = CoroutineScope(mainContext)

    private fun runOnMainThread(block: () -> Unit) {
        scope.launch { block() }
    }

    /**
     * Because this is a set, adding the same listener twice registers it once, and delivery
     * follows insertion order since mutableSetOf keeps it.
     */
    private val listeners: MutableSet<NativeAds.Listener> = mutableSetOf()

    fun addListener(listener: NativeAds.Listener) {
        runOnMainThread { listeners.add(listener) }
    }

    fun removeListener(listener: NativeAds.Listener) {
        runOnMainThread { listeners.remove(listener) }
    }

    override fun onLoaded(placementId: String, loadResult: LoadResult) {
        runOnMainThread {
            // Iterates the set as it stands when the coroutine runs, not when onLoaded was called;
            // the other callbacks work the same way.
            listeners.forEach { listener -> listener.onLoaded(placementId, loadResult) }
        }
    }

    override fun onShowed(placementId: String) {
        runOnMainThread {
            listeners.forEach { listener -> listener.onShowed(placementId) }
        }
    }

    override fun onImpression(placementId: String, impressionData: ImpressionData) {
        runOnMainThread {
            listeners.forEach { listener -> listener.onImpression(placementId, impressionData) }
        }
    }

    override fun onClicked(placementId: String) {
        runOnMainThread {
            listeners.forEach { listener -> listener.onClicked(placementId) }
        }
    }

    override fun onFailedToShow(placementId: String, showError: ShowError) {
        runOnMainThread {
            listeners.forEach { listener -> listener.onFailedToShow(placementId, showError) }
        }
    }
}
