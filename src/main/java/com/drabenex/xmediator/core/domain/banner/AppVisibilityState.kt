package com.drabenex.xmediator.core.domain.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * The app's visibility as a flow, from the process lifecycle: Foreground once started, Background
 * once stopped. Each collector observes the lifecycle on its own, from the main thread.
 */
class AppVisibilityState @JvmOverloads constructor(
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
) {
    val appVisibilityFlow: Flow<AppVisibility> = callbackFlow {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> trySend(AppVisibility.Foreground)
                Lifecycle.Event.ON_STOP -> trySend(AppVisibility.Background)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        awaitClose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }.flowOn(Dispatchers.Main.immediate).distinctUntilChanged()
}
