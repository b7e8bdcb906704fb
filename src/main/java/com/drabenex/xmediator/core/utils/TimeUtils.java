/*
 * Holds a lazily created Clock and a function object that converts hours to milliseconds.
 * hoursAgoMillis subtracts whole hours from the system wall-clock time.
 */
package com.drabenex.xmediator.core.utils;

import com.drabenex.xmediator.core.domain.core.Clock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y;

import app.raltevo.ConstantCallAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class TimeUtils {
    @NotNull
    public static final Lazy cacheLazy = LazyKt.lazy(new ConstantCallAction(10));

    @NotNull
    public static final Function1<Integer, Long> hoursToMillis = new y(23);

    public static final long hoursAgoMillis(int i) {
        ((Clock) cacheLazy.getValue()).getClass();
        // The long literal keeps the product in long range. For i = 2 the result is the current
        // time minus 7,200,000 ms.
        return System.currentTimeMillis() - i * 3600000L;
    }

    public static final Clock createCacheEntry() {
        return new Clock();
    }
}
