/*
 * Reports whether the whole process is in the foreground and which lifecycle stage it has reached,
 * read from ProcessLifecycleOwner on every call. The requested collection level is ignored, so
 * each call returns the same two keys. attach and close hold no state and do nothing.
 */
package com.drabenex.android.xmediator.device_properties.device.lifecycle;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.drabenex.android.xmediator.device_properties.domain.AppVisibility;
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.LifecycleStatus;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class LifecyclePropertiesProvider implements DevicePropertySource {
    @Override
    public final void close() {
    }

    @Override
    public final void attach(@NotNull final Application application) {
    }

    @Override
    @NotNull
    public final Map<String, Object> collect(@NotNull CollectionLevel collectionLevel) {
        Lifecycle.State currentState = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        // Only RESUMED counts as foreground. STARTED, CREATED and lower states all count as
        // background.
        AppVisibility appVisibility = currentState.isAtLeast(Lifecycle.State.RESUMED) ? AppVisibility.FOREGROUND : AppVisibility.BACKGROUND;
        // The states are checked from highest to lowest: RESUMED maps to resumed, STARTED maps to
        // paused, CREATED maps to created, and anything below CREATED maps to unknown.
        LifecycleStatus lifecycleStatus = currentState.isAtLeast(Lifecycle.State.RESUMED) ? LifecycleStatus.RESUMED : currentState.isAtLeast(Lifecycle.State.STARTED) ? LifecycleStatus.PAUSED : currentState.isAtLeast(Lifecycle.State.CREATED) ? LifecycleStatus.CREATED : LifecycleStatus.UNKNOWN;
        // Locale.US keeps the lowercase enum names the same whatever the device locale is, for
        // example under Turkish case rules for "i".
        return MapsKt.mapOf(new Pair[]{TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.LIFECYCLE_APP_VISIBILITY), appVisibility.name().toLowerCase(Locale.US)), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.LIFECYCLE_STATUS), lifecycleStatus.name().toLowerCase(Locale.US))});
    }
}
