package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Callbacks of one fullscreen format (interstitial, rewarded, app open), each naming the placement
 * it is about. Every callback does nothing unless overridden.
 */
interface FullscreenListener {
    fun onLoaded(placementId: String, loadResult: LoadResult) {}
    fun onFailedToLoad(placementId: String, loadError: LoadError, loadResult: LoadResult?) {}
    fun onShowed(placementId: String) {}
    fun onFailedToShow(placementId: String, showError: ShowError) {}
    fun onImpression(placementId: String, impressionData: ImpressionData) {}
    fun onClicked(placementId: String) {}
    fun onDismissed(placementId: String) {}
}
