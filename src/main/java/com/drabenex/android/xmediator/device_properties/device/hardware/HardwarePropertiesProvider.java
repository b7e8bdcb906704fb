/*
 * Collects device hardware properties into a flat map, taking identity and build fields from
 * android.os.Build and screen fields from the attached application's display metrics. Each
 * collection level adds more fields. attach stores the application's Resources, collect reads
 * them, and close clears them again. Without attached resources, collect still works: the screen
 * values default to 0 and the orientation to portrait. An UNSET level is replaced by the
 * provider's default before the level checks run.
 */
package com.drabenex.android.xmediator.device_properties.device.hardware;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HardwarePropertiesProvider implements DevicePropertySource {
    /**
     * Set by attach and cleared by close. While it is null, collect still returns the Build
     * fields, but every screen number stays 0.
     */
    @Nullable
    public Resources resources;
    /**
     * Default used when collect is asked for CollectionLevel.UNSET.
     */
    @NotNull
    public final CollectionLevel level = CollectionLevel.HIGH;

    // The argument is not used.
    public HardwarePropertiesProvider(int ignored) {
    }

    @Override
    @NotNull
    public final Map<String, Object> collect(@NotNull CollectionLevel collectionLevel) {
        Map buildDetails;
        Map screen;
        int densityDpi = 0;
        int heightPixels = 0;
        int widthPixels = 0;
        DisplayMetrics displayMetrics;
        // UNSET is swapped for the default so that the ordinal checks below always compare against
        // a concrete level.
        if (collectionLevel == CollectionLevel.UNSET) {
            collectionLevel = this.level;
        }
        Map identity = MapsKt.mapOf(new Pair[]{TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_MANUFACTURER), Build.MANUFACTURER), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_MODEL), Build.MODEL), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_BRAND), Build.BRAND)});
        // Each of these three reads fetches the display metrics again and keeps the zero default
        // when resources or metrics are missing, so a detached provider reports density 0 and a
        // 0x0 screen.
        if (!(this.resources == null || (displayMetrics = this.resources.getDisplayMetrics()) == null)) {
            densityDpi = displayMetrics.densityDpi;
        }
        if (!(this.resources == null || (displayMetrics = this.resources.getDisplayMetrics()) == null)) {
            heightPixels = displayMetrics.heightPixels;
        }
        if (!(this.resources == null || (displayMetrics = this.resources.getDisplayMetrics()) == null)) {
            widthPixels = displayMetrics.widthPixels;
        }
        // Screen fields appear only for levels whose ordinal is at least 2. Lower levels get an
        // empty map, so the merge below has the same shape either way.
        if (collectionLevel.ordinal() >= 2) {
            Pair[] screenPairs = new Pair[4];
            screenPairs[0] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DENSITY_DPI), Integer.valueOf(densityDpi));
            // Width and height are swapped unless the orientation is portrait. For example, a
            // landscape reading of 2400x1080 is reported as width 1080 and height 2400.
            screenPairs[1] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PIXELS_WIDTH), Integer.valueOf((this.resources == null || this.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? widthPixels : heightPixels));
            screenPairs[2] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PIXELS_HEIGHT), Integer.valueOf((this.resources == null || this.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? heightPixels : widthPixels));
            // Missing Resources counts as portrait, so a detached provider reports "portrait" with
            // unswapped zero sizes. Any orientation value other than portrait, including an
            // undefined one, is reported as "landscape".
            screenPairs[3] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_ORIENTATION), (this.resources == null || this.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? "portrait" : "landscape");
            screen = MapsKt.mapOf(screenPairs);
        } else {
            screen = MapsKt.emptyMap();
        }
        // Kotlin's plus builds a new map and does not modify either input, so identity and screen
        // stay unchanged.
        Map plus = MapsKt.plus(identity, screen);
        // Build details are added only for levels whose ordinal is at least 3, on top of the
        // identity and screen fields.
        if (collectionLevel.ordinal() >= 3) {
            Pair[] buildPairs = new Pair[8];
            buildPairs[0] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DEVICE), Build.DEVICE);
            buildPairs[1] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_BOARD), Build.BOARD);
            buildPairs[2] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_TYPE), Build.TYPE);
            buildPairs[3] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_TAGS), Build.TAGS);
            buildPairs[4] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_HOST), Build.HOST);
            buildPairs[5] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PRODUCT), Build.PRODUCT);
            buildPairs[6] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DISPLAY), Build.DISPLAY);
            buildPairs[7] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_HWD), Build.HARDWARE);
            buildDetails = MapsKt.mapOf(buildPairs);
        } else {
            buildDetails = MapsKt.emptyMap();
        }
        return MapsKt.plus(plus, buildDetails);
    }

    @Override
    public final void close() {
        // After this, collect falls back to zero screen values and portrait until attach runs
        // again.
        this.resources = null;
    }

    @Override
    public final void attach(@NotNull final Application application) {
        this.resources = application.getResources();
    }

    /**
     * Delegates to the int constructor, whose argument is ignored.
     */
    public HardwarePropertiesProvider() {
        this(0);
    }
}
