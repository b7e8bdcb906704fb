/*
 * Builds an AppStatus snapshot for ad requests each time get is called. It combines the network
 * list from the injected StatsRepository with device properties collected fresh on every call from
 * four property sources: memory, lifecycle, custom device and WebView. The app visibility and
 * three memory figures are pulled from the collected map by key. Nothing is cached between calls,
 * so each request reflects the device state at that moment.
 */
package com.drabenex.xmediator.core.infrastructure.providers;

import com.drabenex.android.xmediator.device_properties.DevicePropertiesCollector;
import com.drabenex.android.xmediator.device_properties.DevicePropertyAccessor;
import com.drabenex.android.xmediator.device_properties.device.custom.CustomDeviceProperties;
import com.drabenex.android.xmediator.device_properties.device.lifecycle.LifecyclePropertiesProvider;
import com.drabenex.android.xmediator.device_properties.device.memory.MemoryPropertiesProvider;
import com.drabenex.android.xmediator.device_properties.device.software.WebViewProperties;
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.xmediator.core.domain.stats.StatsRepository;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestFactory;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public final class WaterfallRequestProvider implements AdRequestFactory {

    @NotNull
    public final StatsRepository statsSource;

    public WaterfallRequestProvider(@NotNull StatsRepository statsSource) {
        this.statsSource = statsSource;
    }

    @NotNull
    @Override
    public final AppStatus get() {
        // The list is read before the properties are collected; an empty list is passed on as
        // null, not as an empty list.
        List<String> stats = statsSource.getNetworks();

        // Collect dynamic properties using generic collector pattern
        LinkedHashMap deviceProperties = DevicePropertiesCollector.collect(
                CollectionsKt.listOf(new KClass<?>[]{
                        Reflection.getOrCreateKotlinClass(MemoryPropertiesProvider.class),
                        Reflection.getOrCreateKotlinClass(LifecyclePropertiesProvider.class),
                        Reflection.getOrCreateKotlinClass(CustomDeviceProperties.class),
                        Reflection.getOrCreateKotlinClass(WebViewProperties.class)
                }),
                CollectionLevel.UNSET
        );

        // Extract dynamic values
        String lifecycleState = (String) DevicePropertyAccessor.get(deviceProperties, DevicePropertyKey.LIFECYCLE_APP_VISIBILITY, "");
        // The memory values default to null, so a missing reading reaches AppStatus as null. The
        // casts require the collector to store these keys as Integer, otherwise a
        // ClassCastException is thrown.
        Integer memoryUsage = (Integer) DevicePropertyAccessor.get(deviceProperties, DevicePropertyKey.MEMORY_APP_USAGE, null);
        Integer freeMemory = (Integer) DevicePropertyAccessor.get(deviceProperties, DevicePropertyKey.MEMORY_APP_FREE_PERCENTAGE, null);
        Integer totalMemory = (Integer) DevicePropertyAccessor.get(deviceProperties, DevicePropertyKey.MEMORY_APP_MAX, null);

        // Argument order: visibility, networks, memory usage, free-memory percentage, max memory.
        // If the stats are empty, the networks argument is null.
        return new AppStatus(lifecycleState, stats.isEmpty() ? null : stats, memoryUsage, freeMemory, totalMemory);
    }
}
