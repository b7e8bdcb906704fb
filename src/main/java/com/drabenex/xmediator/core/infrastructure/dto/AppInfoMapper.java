/*
 * Copies the key, bundle id and app version of an AppDetails into a new AppInfo, which then sets
 * the platform itself.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.core.AppDetails;

import org.jetbrains.annotations.NotNull;

public final class AppInfoMapper {
    @NotNull
    public static final AppInfo fromDomain(@NotNull AppDetails appDetails) {
        final var appInfo = new AppInfo(
                appDetails.appKey,
                appDetails.bundleId,
                appDetails.appVersion
        );
        return appInfo;
    }
}
