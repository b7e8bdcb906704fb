/*
 * Immutable bundle of two flags (first session and debug mode) together with the user properties,
 * app details and device object, carried as one value. All five fields are final and set once in
 * the constructor, so a changed input needs a new instance. The references are stored as passed,
 * not copied.
 */
package com.drabenex.xmediator.core.domain.initialization.settings;

import com.drabenex.xmediator.core.api.entities.UserProperties;
import com.drabenex.xmediator.core.domain.core.AppDetails;
import com.drabenex.xmediator.core.domain.tracking.Device;

import org.jetbrains.annotations.NotNull;

public final class SettingsParams {
    public final boolean isFirstSession;
    public final boolean isDebugMode;

    @NotNull public final UserProperties userProperties;
    @NotNull public final AppDetails appConfig;
    @NotNull public final Device trackingService;

    public SettingsParams(
            final boolean isFirstSession,
            final boolean isDebugMode,
            @NotNull final UserProperties userProperties,
            @NotNull final AppDetails appConfig,
            @NotNull final Device trackingService
    ) {
        this.isFirstSession = isFirstSession;
        this.isDebugMode = isDebugMode;
        this.userProperties = userProperties;
        this.appConfig = appConfig;
        this.trackingService = trackingService;
    }
}
