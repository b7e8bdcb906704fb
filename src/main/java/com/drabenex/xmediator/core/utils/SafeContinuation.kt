package com.drabenex.xmediator.core.utils

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * A continuation for callback APIs: the first [resume] wins, later ones are ignored, and a
 * cancelled caller is not resumed.
 */
class SafeContinuation<T>(private val continuation: CancellableContinuation<T>) {

    private val resumed = AtomicBoolean(false)

    val isActive: Boolean get() = continuation.isActive && !resumed.get()

    fun resume(value: T) {
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(value)
        }
    }
}
