/*
 * Pauses and resumes a banner based on two state flows: whether the app is in foreground and
 * whether the banner is being shown. observe combines them into one visibility flag, drops
 * repeated values, and calls resume or pause on each change. Cancelling the returned Job stops
 * this.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BannerVisibilityHandler(
    private val applicationState: ApplicationStateHolder,
    private val banner: Banner
) {
    /**
     * Errors are logged by catch, including ones thrown inside banner.resume or banner.pause, and
     * then collection simply ends without reaching the scope.
     */
    fun observe(scope: CoroutineScope): Job {
        // The banner counts as visible only while the app is in foreground and the banner is shown
        return combine(
            flow = applicationState.states,
            flow2 = banner.viewable.beingShownFlow,
            transform = { appState, bannerShown ->
                appState == AppState.Foreground && bannerShown == BannerShowState.Shown
            }
        ).onEach { visible ->
            XMediatorLogger.debug(Category.lifecycle) { "Banner lifecycle handler - Received visibility change: $visible" }
        }.distinctUntilChanged().onEach { visible ->
            if (visible) {
                banner.resume()
            } else {
                banner.pause()
            }
        }.catch { error ->
            XMediatorLogger.error(Category.lifecycle) { "Banner lifecycle handler error: $error" }
        }.launchIn(scope)
    }
}
