/*
 * Reports system, app-heap and per-category memory usage in whole megabytes, with more detail at
 * higher collection levels. attach gets the ActivityManager and fills the shared MemoryInfo
 * buffer. collect refreshes that buffer at most once per refresh interval and builds maps from it,
 * from Runtime and from Debug. close nulls the buffer, after which collect returns an empty map.
 * Maps are merged with Kotlin's plus, where the right-hand map wins on any duplicate key.
 */
package com.drabenex.android.xmediator.device_properties.device.memory;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Debug;

import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemoryPropertiesProvider implements DevicePropertySource {
    @NotNull
    public final CollectionLevel level = CollectionLevel.LOW;
    /**
     * Minimum gap between system memory queries. collect refreshes memoryInfo only when more than
     * 3000 ms have passed since lastUpdateTime.
     */
    public final long refreshIntervalMs = 3000;
    @Nullable
    public ActivityManager activityManager;
    /**
     * Starts at 0, so the first collect after construction refreshes the buffer.
     */
    public long lastUpdateTime;
    @Nullable
    public ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

    // The argument is not used.
    public MemoryPropertiesProvider(int ignored) {
    }

    @Override
    @NotNull
    public final Map<String, Object> collect(@NotNull CollectionLevel collectionLevel) {
        // Both the time check and the query are skipped inside the interval, so calls made in
        // quick succession report the same system figures.
        if (System.currentTimeMillis() - lastUpdateTime > refreshIntervalMs) {
            lastUpdateTime = System.currentTimeMillis();
            ActivityManager activityManager = this.activityManager;
            if (activityManager != null && memoryInfo != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
        }
        if (collectionLevel == CollectionLevel.UNSET) {
            collectionLevel = level;
        }
        // This check runs after the refresh, so a closed provider returns nothing at any level.
        if (memoryInfo == null) {
            return MapsKt.emptyMap();
        }
        Map appMemory;
        if (collectionLevel.ordinal() >= 2) {
            Runtime runtime = Runtime.getRuntime();
            long usedMemory = runtime.totalMemory() - runtime.freeMemory();
            // Used memory is total minus free heap. Dividing by 1048576 truncates to MiB. The free
            // percentage is measured against maxMemory: with a 512 MiB max and 128 MiB used, it is
            // (512-128)/512*100 = 75.
            appMemory = MapsKt.mapOf(new Pair[]{TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_APP_USAGE), Integer.valueOf((int) (usedMemory / 1048576))), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_APP_FREE_PERCENTAGE), Integer.valueOf((int) (((((double) runtime.maxMemory()) - ((double) usedMemory)) / ((double) runtime.maxMemory())) * 100.0d))), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_APP_MAX), Integer.valueOf((int) (runtime.maxMemory() / 1048576)))});
        } else {
            appMemory = MapsKt.emptyMap();
        }
        // System-wide fields. The free percentage is availMem/totalMem*100, truncated: 2 GiB free
        // of 8 GiB gives 25. A buffer that was never filled gives 0/0 = NaN, which the int cast
        // turns into 0.
        Map plus = MapsKt.plus(MapsKt.mapOf(new Pair[]{TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_TOTAL), Integer.valueOf((int) (memoryInfo.totalMem / 1048576))), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_FREE), Integer.valueOf((int) (memoryInfo.availMem / 1048576))), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_FREE_PERCENTAGE), Integer.valueOf((int) (((double) memoryInfo.availMem / ((double) memoryInfo.totalMem)) * 100.0d))), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.MEMORY_THRESHOLD), Integer.valueOf((int) (memoryInfo.threshold / 1048576)))}), appMemory);
        if (!(collectionLevel.ordinal() >= 3)) {
            return plus;
        }
        // Debug stats are read fresh on every call at this level, outside the refresh throttle.
        Debug.MemoryInfo debugMemoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(debugMemoryInfo);
        Map<String, String> memoryStats = debugMemoryInfo.getMemoryStats();
        // Keep only the stats that have a property key
        LinkedHashMap knownStats = new LinkedHashMap();
        // Only entries with a property key are kept. Everything else returned by getMemoryStats is
        // dropped.
        for (Map.Entry entry : memoryStats.entrySet()) {
            if (propertyKeyOf(entry).length() > 0) {
                knownStats.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap statsInKb = new LinkedHashMap(MapsKt.mapCapacity(knownStats.size()));
        for (Map.Entry entry : (Set<Map.Entry>) knownStats.entrySet()) {
            // Each value must be numeric text, or Long.parseLong throws. Dividing by 1024
            // truncates, so "20480" becomes 20.
            statsInKb.put(entry.getKey(), Integer.valueOf((int) (Long.parseLong((String) entry.getValue()) / 1024)));
        }
        LinkedHashMap statsByKey = new LinkedHashMap(MapsKt.mapCapacity(statsInKb.size()));
        for (Map.Entry entry : (Set<Map.Entry>) statsInKb.entrySet()) {
            // "summary.total-pss" is renamed to the MEMORY_APP_USAGE key. Because plus lets the
            // right map win, that value replaces the Runtime-based app usage set above.
            statsByKey.put(propertyKeyOf(entry), entry.getValue());
        }
        return MapsKt.plus(plus, statsByKey);
    }

    /**
     * Returns an empty string for unmapped stat names. The same function serves both as the filter
     * and as the renaming in collect.
     */
    public static String propertyKeyOf(final Map.Entry entry) {
        switch ((String) entry.getKey()) {
            case "summary.code":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_CODE_USAGE);
            case "summary.graphics":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_GRAPHIC_USAGE);
            case "summary.java-heap":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_JAVA_USAGE);
            case "summary.native-heap":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_NATIVE_USAGE);
            case "summary.private-other":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_OTHER_USAGE);
            case "summary.stack":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_STACK_USAGE);
            case "summary.system":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_HEAP_SYSTEM_USAGE);
            case "summary.total-pss":
                return PropertyKeys.keyOf(DevicePropertyKey.MEMORY_APP_USAGE);
            default:
                return "";
        }
    }

    @Override
    public final void close() {
        this.memoryInfo = null;
    }

    @Override
    public final void attach(@NotNull final Application application) {
        // "activity" is the ActivityManager service name. The buffer is filled here at once, but
        // lastUpdateTime is not touched, so the first collect still queries again.
        ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
        this.activityManager = activityManager;
        if (activityManager != null) {
            activityManager.getMemoryInfo(this.memoryInfo);
        }
    }

    /**
     * Delegates to the int constructor, whose argument is ignored.
     */
    public MemoryPropertiesProvider() {
        this(0);
    }
}
