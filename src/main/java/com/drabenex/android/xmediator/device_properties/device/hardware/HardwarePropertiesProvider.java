package com.drabenex.android.xmediator.device_properties.device.hardware;

import android.app.Application;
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

/**
 * Reports device identity, screen and build details from Build and the attached Resources.
 * Manufacturer, model and brand are always included. Screen values are added at level ordinal 2 or
 * higher, and build details at 3 or higher. Resources is null until attach and again after close;
 * display values then fall back to 0 and to portrait.
 */
public final class HardwarePropertiesProvider implements DevicePropertySource {
    @Nullable
    public Resources resources;
    @NotNull
    public final CollectionLevel level = CollectionLevel.HIGH;

    // The argument is not used.
    public HardwarePropertiesProvider(int ignored) {
    }

    @Override
    @NotNull
    public final Map<String, Object> collect(@NotNull CollectionLevel collectionLevel) {
        Map mapOf;
        Map mapOf2;
        int densityDpi = 0;
        int heightPixels = 0;
        int widthPixels = 0;
        DisplayMetrics displayMetrics;
        // UNSET falls back to HIGH.
        if (collectionLevel == CollectionLevel.UNSET) {
            collectionLevel = this.level;
        }
        Map mapOf3 = MapsKt.mapOf(new Pair[]{TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_MANUFACTURER), Build.MANUFACTURER), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_MODEL), Build.MODEL), TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_BRAND), Build.BRAND)});
        Resources resources2 = this.resources;
        // Each metric is read on its own. Missing resources or metrics leave that value at 0.
        if (!(resources2 == null || (displayMetrics = resources2.getDisplayMetrics()) == null)) {
            densityDpi = displayMetrics.densityDpi;
        }
        Resources resources3 = this.resources;
        if (!(resources3 == null || (displayMetrics = resources3.getDisplayMetrics()) == null)) {
            heightPixels = displayMetrics.heightPixels;
        }
        Resources resources4 = this.resources;
        if (!(resources4 == null || (displayMetrics = resources4.getDisplayMetrics()) == null)) {
            widthPixels = displayMetrics.widthPixels;
        }
        if (collectionLevel.ordinal() >= 2) {
            Pair[] pairArr = new Pair[4];
            pairArr[0] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DENSITY_DPI), Integer.valueOf(densityDpi));
            String keyOf = PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PIXELS_WIDTH);
            Resources resources5 = this.resources;
            // Width and height are swapped unless the orientation is 1 (portrait). For example, a
            // landscape reading of 2400x1080 is reported as width 1080 and height 2400.
            pairArr[1] = TuplesKt.to(keyOf, Integer.valueOf((resources5 == null || resources5.getConfiguration().orientation == 1) ? widthPixels : heightPixels));
            String keyOf2 = PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PIXELS_HEIGHT);
            Resources resources6 = this.resources;
            pairArr[2] = TuplesKt.to(keyOf2, Integer.valueOf((resources6 == null || resources6.getConfiguration().orientation == 1) ? heightPixels : widthPixels));
            String keyOf3 = PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_ORIENTATION);
            Resources resources7 = this.resources;
            // With no resources attached, the orientation is reported as portrait.
            pairArr[3] = TuplesKt.to(keyOf3, (resources7 == null || resources7.getConfiguration().orientation == 1) ? "portrait" : "landscape");
            mapOf2 = MapsKt.mapOf(pairArr);
        } else {
            mapOf2 = MapsKt.emptyMap();
        }
        // plus lets the right-hand map win on a key clash. The three groups use distinct keys, so
        // nothing is overwritten.
        Map plus = MapsKt.plus(mapOf3, mapOf2);
        if (collectionLevel.ordinal() >= 3) {
            Pair[] pairArr2 = new Pair[8];
            pairArr2[0] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DEVICE), Build.DEVICE);
            pairArr2[1] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_BOARD), Build.BOARD);
            pairArr2[2] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_TYPE), Build.TYPE);
            pairArr2[3] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_TAGS), Build.TAGS);
            pairArr2[4] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_HOST), Build.HOST);
            pairArr2[5] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_PRODUCT), Build.PRODUCT);
            pairArr2[6] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_DISPLAY), Build.DISPLAY);
            pairArr2[7] = TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.HARDWARE_HWD), Build.HARDWARE);
            mapOf = MapsKt.mapOf(pairArr2);
        } else {
            mapOf = MapsKt.emptyMap();
        }
        return MapsKt.plus(plus, mapOf);
    }

    @Override
    public final void close() {
        // collect keeps working after this, with the defaults described above.
        this.resources = null;
    }

    @Override
    public final void attach(@NotNull final Application application) {
        this.resources = application.getResources();
    }

    public HardwarePropertiesProvider() {
        this(0);
    }
}
