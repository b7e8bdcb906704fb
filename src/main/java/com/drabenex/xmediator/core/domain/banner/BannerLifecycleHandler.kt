/*
 * Pauses or resumes a banner by combining app foreground state with whether the banner view is
 * shown, so it runs only while both hold.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.api.Banner
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BannerLifecycleHandler(
    private val appVisibilityState: AppVisibilityState = AppVisibilityState()
) {
    suspend fun initialize(banner: Banner) {
        // Because coroutineScope waits for its children, initialize does not return until the
        // launched collection completes or is cancelled.
        coroutineScope {
            val appVisibilityFlow = appVisibilityState.appVisibilityFlow
            // Needs viewInternal to be set beforehand, since a null throws NullPointerException
            // here.
            val viewVisibilityFlow = banner.viewInternal!!.beingShownFlow

            appVisibilityFlow
                .combine(viewVisibilityFlow) { appState, viewState ->
                    appState == AppVisibility.Foreground && viewState == ViewVisibility.Shown
                }
                .distinctUntilChanged()
                .onEach {
                    if (it) {
                        banner.resume()
                    } else {
                        banner.pause()
                    }
                }
                .launchIn(this)
        }
    }
}
