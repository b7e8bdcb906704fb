/*
 * Removes the given observer from the owner's lifecycle when a Compose disposable effect ends, so
 * it receives no further lifecycle events.
 */
package com.galvibex.android.app.compose.view.rating

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposableEffectResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
