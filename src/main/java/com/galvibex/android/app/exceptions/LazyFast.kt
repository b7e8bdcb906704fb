package com.galvibex.android.app.exceptions

/** A lazy value for the main thread only: built on first use, without the synchronized lazy's locking. */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
