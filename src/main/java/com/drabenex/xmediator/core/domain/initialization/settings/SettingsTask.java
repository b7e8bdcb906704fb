/*
 * Contract for a suspendable task: run takes a Kotlin continuation, as compiled suspend functions
 * do, and isReady reports its status.
 */
package com.drabenex.xmediator.core.domain.initialization.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsTask {
    @Nullable
    Object run(@NotNull final Continuation<? super Unit> continuation);

    boolean isReady();
}
