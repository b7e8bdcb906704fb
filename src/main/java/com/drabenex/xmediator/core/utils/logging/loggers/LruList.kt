package com.drabenex.xmediator.core.utils.logging.loggers

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

internal class LruList<T>(
    val capacity: Int,
    private val delegate: Queue<T> = ConcurrentLinkedQueue()
) : Queue<T> by delegate {
    /**
     * Eviction happens only through add; offer and addAll go straight to the delegate.
     */
    override fun add(element: T): Boolean {
        // Drop the oldest element once the list is full
        if (size == capacity) {
            poll()
        }
        return delegate.add(element)
    }
}
