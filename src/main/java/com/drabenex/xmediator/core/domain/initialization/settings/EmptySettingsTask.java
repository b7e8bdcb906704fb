package com.drabenex.xmediator.core.domain.initialization.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Null object implementation of {@link SettingsTask}: run does nothing and isReady is always false.
 */
public final class EmptySettingsTask implements SettingsTask {
    @Nullable
    @Override
    public Object run(@NotNull final Continuation<? super Unit> continuation) {
        // Returning Unit instead of the suspension marker makes callers resume at once, without
        // suspending.
        return Unit.INSTANCE;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
