/*
 * Reads the app's manifest meta-data and copies every entry whose key starts with the mediation
 * package prefix into an insertion-ordered map, keyed by the full meta-data key.
 * loadAdapterVersions has to run before getAdapterVersions returns anything; until then, or when
 * the app declares no meta-data, the map stays empty. getAdapterVersions logs the map and returns
 * the live instance rather than a copy, so a later load also changes what earlier callers hold.
 */
package com.drabenex.xmediator.core.infrastructure.providers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdapterVersionsProvider {

    /**
     * Filled only by loadAdapterVersions; a second load overwrites values for keys already present
     * and never removes entries.
     */
    @NotNull
    public final LinkedHashMap<String, String> adapterVersions = new LinkedHashMap<>();

    public final void loadAdapterVersions(@NotNull Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            // API 33 and later use the flags-object overload of getApplicationInfo; older levels
            // use the int-flag overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            } else {
                applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            }
            Bundle metaDataBundle = applicationInfo.metaData;
            if (metaDataBundle == null) {
                return;
            }
            List<String> versionKeys = new ArrayList<>();
            for (String key : metaDataBundle.keySet()) {
                if (key.startsWith("com.drabenex.xmediator.mediation")) {
                    versionKeys.add(key);
                }
            }
            for (String key : versionKeys) {
                // Bundle.getString returns the given default when the value is missing or is not a
                // String, so a matching key with, for example, an integer value is stored as an
                // empty string.
                adapterVersions.put(key, metaDataBundle.getString(key, ""));
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, and the map keeps whatever earlier loads put in it.
            XMediatorLogger.INSTANCE.error_brL6HTI(InitLogTags.getCATEGORY(), () -> "Failed to get adapter versions: " + e);
        }
    }


    @NotNull
    public final LinkedHashMap<String, String> getAdapterVersions() {
        XMediatorLogger.INSTANCE.info_brL6HTI(InitLogTags.getCATEGORY(), () -> "Adapter versions: " + adapterVersions);
        return adapterVersions;
    }
}
