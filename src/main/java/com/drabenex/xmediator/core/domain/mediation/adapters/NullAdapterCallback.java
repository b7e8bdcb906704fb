/*
 * Singleton AdapterCallback whose handle ignores every event, for use wherever a callback is
 * required but no reaction is wanted.
 */
package com.drabenex.xmediator.core.domain.mediation.adapters;

import org.jetbrains.annotations.NotNull;

public final class NullAdapterCallback implements AdapterCallback {
    @NotNull
    public static final NullAdapterCallback INSTANCE = new NullAdapterCallback();

    @Override
    public void handle(@NotNull Object event) {
    }
}
