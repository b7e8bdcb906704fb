/*
 * Reports the package name and version of the WebView implementation currently in use, looked up
 * through WebViewCompat on every collect. attach and close only set and clear the stored
 * Application; before attach or after close, and on any lookup exception, collect returns an empty
 * map.
 */
package com.drabenex.android.xmediator.device_properties.device.software;

import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.webkit.WebViewCompat;

import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebViewProperties implements DevicePropertySource {

    @Nullable
    public Application application;

    @Override
    @NotNull
    public Map<String, Object> collect(@NotNull CollectionLevel level) {
        // Local copy keeps the null check and the lookup on one reference.
        Application application = this.application;
        if (application == null) {
            return MapsKt.emptyMap();
        }

        try {
            PackageInfo providerInfo = WebViewCompat.getCurrentWebViewPackage(application);
            String providerPackage = providerInfo != null ? providerInfo.packageName : null;
            // A null PackageInfo or null fields become the literal unknown, so both keys appear
            // whenever the lookup succeeds.
            String providerVersion = providerInfo != null ? providerInfo.versionName : null;

            return MapsKt.mapOf(
                    TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.WEB_VIEW_PACKAGE_NAME), providerPackage != null ? providerPackage : "unknown"),
                    TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.WEB_VIEW_PACKAGE_VERSION), providerVersion != null ? providerVersion : "unknown")
            );
        } catch (Exception e) {
            // Logs a warning whose message is the fixed prefix followed by the exception message,
            // then returns an empty map so callers never see the exception.
            XMediatorLogger.INSTANCE.warning_brL6HTI(Category.Companion.getDefault_07kVy60(), () -> ExceptionFormatter.format(e, new StringBuilder("Error retrieving webview info: ")));

            return MapsKt.emptyMap();
        }
    }

    @Override
    public void attach(@NotNull Application application) {
        this.application = application;
    }

    @Override
    public void close() {
        this.application = null;
    }
}
