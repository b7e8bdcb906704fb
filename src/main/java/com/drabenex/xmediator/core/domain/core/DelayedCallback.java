/*
 * Runs one callback on the main thread after a fixed latency and supports cancellation. The
 * scheduled flag blocks a second schedule, and the completed flag blocks running. Neither flag is
 * ever reset, so each instance fires at most once.
 */
package com.drabenex.xmediator.core.domain.core;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.xmediator.core.utils.XMediatorToggles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DelayedCallback {
    @NotNull
    public final Latency delay;
    @NotNull
    public final Handler handler;
    @Nullable
    public Function0<Unit> callback;
    public boolean scheduled;
    public boolean completed;

    public DelayedCallback(Latency delay) {
        this.delay = delay;
        // Bound to the main looper, so the callback runs on the UI thread whichever thread calls
        // schedule.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void schedule(@NotNull Function0<Unit> callback) {
        // A second call is ignored, even with a different callback, so the first callback stays
        // pending.
        if (scheduled) return;
        
        scheduled = true;
        this.callback = callback;
        
        // Completed is checked when the message fires, so cancel() before the delay ends stops the
        // run even though the posted message is not removed.
        this.handler.postDelayed(() -> DelayedCallback.invokeCallback(this), this.delay.getMillis());
    }

    // Runs the pending callback at most once, unless it was cancelled before.
    public static final void invokeCallback(DelayedCallback delayedCallback) {
        if (!delayedCallback.completed) {
            Function0<Unit> callback = delayedCallback.callback;
            if (callback != null) {
                callback.invoke();
            }

            // Clearing the reference after the run releases whatever the callback captured.
            delayedCallback.callback = null;
            delayedCallback.completed = true;
        }
    }

    public final void cancel() {
        // When the toggle is off the reference is kept, but setting completed alone still stops
        // invokeCallback from running it.
        if (XMediatorToggles.INSTANCE.getClearTimeControlCallbackOnCancel()) {
            this.callback = null;
        }
        this.completed = true;
    }
}
