/*
 * Collects OS version, user agent, country and language, plus extra build fields whose number
 * grows with the collection level. attach stores the Application and fetches the WebView default
 * user agent once; collect reads locale data from the stored Application on each call and reads
 * Build constants directly. close clears only the Application, so later calls report empty country
 * and language but keep the cached user agent.
 */
package com.drabenex.android.xmediator.device_properties.device.software;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.webkit.WebSettings;

import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoftwareProperties implements DevicePropertySource {

    @Nullable
    public Application application;

    @Nullable
    public String userAgent;

    /**
     * Fallback used when collect receives UNSET; both constructors set it to LOW.
     */
    @NotNull
    public final CollectionLevel level;

    public SoftwareProperties() {
        this(0);
    }

    // The argument is ignored; the default level is always LOW.
    public SoftwareProperties(int unused) {
        this.level = CollectionLevel.LOW;
    }

    @Override
    @NotNull
    public Map<String, Object> collect(@NotNull CollectionLevel level) {
        CollectionLevel collectionLevel;

        // UNSET is replaced by the stored default, so the ordinal checks below never see UNSET.
        if (level == CollectionLevel.UNSET) {
            collectionLevel = this.level;
        } else {
            collectionLevel = level;
        }

        // Base keys present at every level; OS version and OS version release both carry
        // Build.VERSION.RELEASE, and a user agent not yet fetched gives an empty string.
        Map<String, Object> properties = MapsKt.mapOf(
                TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION), Build.VERSION.RELEASE.toString()),
                TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION_RELEASE), Build.VERSION.RELEASE.toString()),
                TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_USER_AGENT), this.userAgent != null ? this.userAgent : ""),
                TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_COUNTRY), this.collectCountry()),
                TuplesKt.to(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_LANGUAGE), this.collectLanguage())
        );

        // Extra build details depend on the level's position in CollectionLevel.
        Map<String, Object> detailedProperties = new LinkedHashMap<>();
        // Example: a level with ordinal 2 adds the security patch and incremental build here but
        // fails the ordinal-3 check below, so codename and preview SDK stay out.
        if (collectionLevel.ordinal() >= 2) {
            detailedProperties.put(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION_SECURITY_PATCH), Build.VERSION.SECURITY_PATCH.toString());
            detailedProperties.put(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION_INCREMENTAL), Build.VERSION.INCREMENTAL.toString());
        }
        Map<String, Object> withDetails = MapsKt.plus(properties, MapsKt.toMap(detailedProperties));

        Map<String, Object> fullProperties = new LinkedHashMap<>();
        if (collectionLevel.ordinal() >= 3) {
            fullProperties.put(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION_CODENAME), Build.VERSION.CODENAME.toString());
            fullProperties.put(PropertyKeys.keyOf(DevicePropertyKey.SOFTWARE_OS_VERSION_PREVIEW_SDK_INT), String.valueOf(Build.VERSION.PREVIEW_SDK_INT));
        }
        // plus keeps insertion order and lets later maps win on key clashes, though the keys here
        // are all distinct.
        return MapsKt.plus(withDetails, MapsKt.toMap(fullProperties));
    }

    /**
     * Country of the first configured locale; a missing Application, Resources, Configuration,
     * LocaleList or Locale at any step yields an empty string.
     */
    private String collectCountry() {
        Configuration configuration;

        if (this.application != null) {
            Resources resources = this.application.getResources();
            if (resources != null) {
                configuration = resources.getConfiguration();
            } else {
                configuration = null;
            }
        } else {
            configuration = null;
        }

        String country = "";
        if (configuration != null) {
            LocaleList locales = configuration.getLocales();
            if (locales != null) {
                Locale locale = locales.get(0);
                if (locale != null) {
                    country = locale.getCountry();
                    if (country == null) {
                        country = "";
                    }
                }
            }
        }

        return country;
    }

    /**
     * Same null-safe walk as collectCountry, but returns the first locale's language code.
     */
    private String collectLanguage() {
        Configuration configuration;

        if (this.application != null) {
            Resources resources = this.application.getResources();
            if (resources != null) {
                configuration = resources.getConfiguration();
            } else {
                configuration = null;
            }
        } else {
            configuration = null;
        }

        String language = "";
        if (configuration != null) {
            LocaleList locales = configuration.getLocales();
            if (locales != null) {
                Locale locale = locales.get(0);
                if (locale != null) {
                    language = locale.getLanguage();
                    if (language == null) {
                        language = "";
                    }
                }
            }
        }

        return language;
    }

    @Override
    public void attach(@NotNull Application application) {
        // Stored before the user-agent lookup so locale data is available even when that lookup
        // fails.
        this.application = application;
        try {
            // Any exception from this lookup leaves an empty user agent instead of failing attach.
            this.userAgent = WebSettings.getDefaultUserAgent(application);
        } catch (final Exception exception) {
            this.userAgent = "";
        }
    }

    @Override
    public void close() {
        this.application = null;
    }
}
