/*
 * Logging tag for adapter loading plus helpers that run an action either at once on the caller's
 * thread or later on the Android main thread.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.xmediator.core.utils.logging.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class AdapterLoaderUtils {
    @NotNull
    public static final String tag = Category.constructor_impl("ADAPTER-LOADER");

    public static final void postToMainThread(Function0<Unit> action) {
        // Returns immediately; the action runs when the main looper handles the posted message.
        new Handler(Looper.getMainLooper()).post(() -> runNow(action));
    }

    public static final void runNow(Function0 action) {
        action.invoke();
    }
}
