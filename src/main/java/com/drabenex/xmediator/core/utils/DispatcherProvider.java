/*
 * Supplies the default, IO and main coroutine dispatchers from kotlinx.coroutines Dispatchers,
 * each held in its own Kotlin Lazy. The first getValue on a Lazy runs its matching load method,
 * and later reads return that same dispatcher. getIo is the only accessor and reads the IO one.
 */
package com.drabenex.xmediator.core.utils;


import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatcherProvider {
    /**
     * A Lazy built by LazyKt.lazy with no mode is synchronized, so concurrent first reads still
     * run each loader only once.
     */
    @NotNull
    public final Lazy<CoroutineDispatcher> defaultDispatcher = LazyKt.lazy(DispatcherProvider::loadDefaultDispatcher);
    @NotNull
    public final Lazy<CoroutineDispatcher> ioDispatcher = LazyKt.lazy(DispatcherProvider::loadIoDispatcher);
    @NotNull
    public final Lazy<MainCoroutineDispatcher> mainDispatcher = LazyKt.lazy(DispatcherProvider::loadMainDispatcher);

    /** The IO dispatcher, as the Kotlin callers read it (`io`). */
    @NotNull
    public final CoroutineDispatcher getIo() {
        return ioDispatcher.getValue();
    }

    public static final CoroutineDispatcher loadDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    public static final CoroutineDispatcher loadIoDispatcher() {
        return Dispatchers.getIO();
    }

    public static final MainCoroutineDispatcher loadMainDispatcher() {
        return Dispatchers.getMain();
    }
}
