/*
 * Exposes main, IO and computation coroutine contexts through open properties, so a subclass can
 * substitute its own; the defaults are the standard Dispatchers, resolved lazily on first access.
 */
package com.drabenex.xmediator.core.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal open class CoroutineDispatchers {
    private val mainDispatcher: CoroutineContext by lazy { Dispatchers.Main }
    private val ioDispatcher: CoroutineContext by lazy { Dispatchers.IO }
    private val computationDispatcher: CoroutineContext by lazy { Dispatchers.Default }

    open val main: CoroutineContext
        get() = mainDispatcher

    open val IO: CoroutineContext
        get() = ioDispatcher

    open val computation: CoroutineContext
        get() = computationDispatcher
}
