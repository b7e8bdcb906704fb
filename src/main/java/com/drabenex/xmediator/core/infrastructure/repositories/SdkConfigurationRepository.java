/*
 * A process-wide store of the SDK's initialization configuration, kept in public static fields
 * that the static block fills with defaults and that other code may reassign later. The singleton
 * INSTANCE implements InitConfig by reading those fields directly, so each getter reflects the
 * latest assignment. getTrackingSettings turns the tracking section into a per-ad-type event
 * filter, and getAppId reads the app id from the optional settings object, falling back to
 * defaultString.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.api.entities.InitSettings;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRepositoryConfiguration;
import com.drabenex.xmediator.core.domain.cache.InstanceCachingConfig;
import com.drabenex.xmediator.core.domain.core.BackoffStrategy.EnabledBackoff;
import com.drabenex.xmediator.core.domain.initialization.InitConfig;
import com.drabenex.xmediator.core.domain.initialization.entities.AbTest;
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams;
import com.drabenex.xmediator.core.domain.initialization.entities.Partner;
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams;
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsParams;
import com.drabenex.xmediator.core.domain.tracking.AcceptAllFilter;
import com.drabenex.xmediator.core.domain.tracking.AllowListFilter;
import com.drabenex.xmediator.core.domain.tracking.EventFilter;
import com.drabenex.xmediator.core.domain.tracking.NotificationBatch;
import com.drabenex.xmediator.core.domain.tracking.TrackingConfig;
import com.drabenex.xmediator.core.domain.tracking.TrackingEvents;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkConfigurationRepository implements InitConfig {
    @Nullable
    public static SettingsParams sdkConfig;

    /**
     * Raw, nullable list that starts as null; this class never reads or writes it.
     */
    @Nullable
    public static ArrayList pendingCallbacks;

    @Nullable
    public static InstanceCachingConfig adCache;

    @NotNull
    public static final SdkConfigurationRepository INSTANCE = new SdkConfigurationRepository();

    @NotNull
    public static String defaultString = "";

    @NotNull
    public static InitParams timeouts;

    @NotNull
    public static StatsParams expiration;

    @NotNull
    public static List<Partner> adapterConfigs;

    @NotNull
    public static EnabledBackoff retryPolicy;

    @NotNull
    public static EnabledBackoff fallbackRetryPolicy;

    @NotNull
    public static InitSettings initSettings;

    @NotNull
    public static AdRepositoryConfiguration adProviderData;

    @NotNull
    public static NotificationBatch trackingConfig;

    /** The A/B tests the init answer placed this user in; error reports carry them. */
    @Nullable
    public static List<AbTest> abTests;

    static {
        // These are the defaults in force until other code reassigns the fields. The tracking
        // batch is built first but assigned last; the order does not matter because nothing here
        // reads it during initialization.
        NotificationBatch notificationBatch = new NotificationBatch(null, new TrackingConfig(CollectionsKt.emptyList(), 1, 5000L, false));
        timeouts = new InitParams(5000L, 5000L, 10000L);
        expiration = new StatsParams(24, 168);
        // Starts as an empty list rather than null, so getAdapterConfigs returns an empty list
        // before any configuration arrives.
        adapterConfigs = CollectionsKt.emptyList();
        // The two backoff policies differ only in their first argument, 5000 and 2000; both use
        // 2.0f and 120000.
        retryPolicy = new EnabledBackoff(5000, 2.0f, 120000);
        fallbackRetryPolicy = new EnabledBackoff(2000, 2.0f, 120000);
        initSettings = new InitSettings();
        adProviderData = new AdRepositoryConfiguration(CollectionsKt.emptyList(), null, null, null);
        trackingConfig = notificationBatch;
    }

    @NotNull
    public final EventFilter getTrackingSettings(@NotNull AdType type) {
        // This local is named sdkConfig but reads the tracking section of trackingConfig, not the
        // static sdkConfig field.
        TrackingEvents sdkConfig = trackingConfig.config;
        if (sdkConfig != null) {
            ArrayList events;
            // Each ad type selects its own event list. For example, BANNER with a non-null banner
            // list gives an AllowListFilter over that list, while a null banner list falls through
            // to AcceptAllFilter.
            switch (type) {
                case APP_OPEN:
                    events = sdkConfig.appOpen;
                    break;
                case BANNER:
                    events = sdkConfig.banner;
                    break;
                case INTERSTITIAL:
                    events = sdkConfig.interstitial;
                    break;
                case REWARDED:
                    events = sdkConfig.rewarded;
                    break;
                default:
                    // The four cases cover the ad types handled here; any other constant throws
                    // instead of returning a filter.
                    throw new NoWhenBranchMatchedException();
            }
            if (events != null) {
                return new AllowListFilter(events);
            }
        }
        // Reached when there is no tracking section or the selected list is null, so such events
        // are all accepted.
        return new AcceptAllFilter();
    }

    @Override
    @NotNull
    public final AdRepositoryConfiguration getAdProviderConfig() {
        return adProviderData;
    }

    @Override
    @NotNull
    public final String getAppId() {
        // Both missing settings and a null appId in present settings lead to defaultString.
        SettingsParams sdkConfig = SdkConfigurationRepository.sdkConfig;
        if (sdkConfig != null) {
            String appId = sdkConfig.appConfig.appId;
            if (appId != null) {
                return appId;
            }
        }
        return defaultString;
    }

    @Override
    @NotNull
    public final InitParams getInitParams() {
        // Returns the shared static object itself, so later reassignment of timeouts changes what
        // subsequent callers get.
        return timeouts;
    }

    @NotNull
    public final List<Partner> getAdapterConfigs() {
        return adapterConfigs;
    }

    @Override
    @NotNull
    public final InitSettings getSettings() {
        return initSettings;
    }
}
