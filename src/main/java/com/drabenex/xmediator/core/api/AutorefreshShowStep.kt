/*
 * Shows a loaded native ad as one autorefresh cycle inside the Native's coroutine context, using
 * its container holder, logger and autorefresh controller. On success the ad becomes the current
 * one and the load and show callbacks fire. On failure the ad is destroyed and autorefresh
 * restarts on the same container.
 */
package com.drabenex.xmediator.core.api

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.native_.NativeAd
import com.drabenex.xmediator.core.domain.native_.StateValueLambda
import com.drabenex.xmediator.core.domain.waterfall.entities.result.SheetCloseLambda
import com.drabenex.xmediator.core.utils.logging.Level
import kotlinx.coroutines.withContext

private class AutorefreshShowStep(
    private val native: Native,
    private val ad: NativeAd,
    private val state: StateValueLambda,
    private val listener: Native.AutorefreshListener,
) {

    suspend fun step() {
        // Everything below runs in the context currently held by the Native's context provider.
        withContext(native.contextProvider.context.value) {
            with(native) {
                // Old views are removed first; if the container is gone, the error is logged, the
                // new ad is destroyed and the step returns without showing.
                containerHolder.container?.removeAllViews()
                val container =
                    containerHolder.container
                        ?: return@withContext log(Level.ERROR) { containerNullMessage() }.also { ad.destroy() }
                when (val result = ad.show(container, state.configuration, state.placementId, listener)) {
                    is Either.Success -> {
                        log(Level.INFO) { showSuccessMessage(state) }
                        // The step's own listener is named explicitly, since unqualified names
                        // inside with(native) resolve against the Native first.
                        this@AutorefreshShowStep.listener.setCurrentAd(ad)
                        listener?.onLoaded(SheetCloseLambda.toLoadResult(result.value.waterfallResult))
                        listener?.onShowed()
                        handleShowResult(result.value)
                    }
                    is Either.Error -> {
                        logger.log(Level.INFO) { showFailureMessage(state, result.error) }
                        ad.destroy()
                        // The container is read again after the ad is destroyed; if it is null,
                        // the error is logged and autorefresh is not reconfigured.
                        val bannerView =
                            containerHolder.container
                                ?: return@withContext log(Level.ERROR) { viewableNullMessage() }
                        // Restart autorefresh on the same container after a failed show
                        bannerConfiguration?.let { autorefreshController.reconfigure(it, bannerView) }
                    }
                }
            }
        }
    }

    private fun showSuccessMessage(state: StateValueLambda) =
        "Show autorefresh success. { layout: ${state.configuration.layout} }"

    private fun showFailureMessage(state: StateValueLambda, error: Any?): String {
        return "Show autorefresh failure. { layout: ${state.configuration.layout}, error: $error }"
    }

    private val containerNullMessage = { "Show autorefresh failed. Container is null" }

    private val viewableNullMessage = { "Cannot reconfigure autorefresh. Viewable is null" }
}
