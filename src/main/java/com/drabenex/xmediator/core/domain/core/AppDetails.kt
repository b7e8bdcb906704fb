package com.drabenex.xmediator.core.domain.core

/**
 * What the SDK tells the servers about the app and itself: the app key, the app's package and
 * version, the version the publisher gave at start (clientVersion) and the adapters' versions.
 */
data class AppDetails(
    @JvmField val appKey: String,
    @JvmField val platform: String,
    @JvmField val xMediatorVersion: String,
    @JvmField val bundleId: String,
    @JvmField val appVersion: String,
    @JvmField val clientVersion: String?,
    @JvmField val adapterVersions: LinkedHashMap<String, String>,
) {
    /** The app's own id: the app key "<org>-<app>[-android]" less its organisation and platform. */
    @JvmField val appId: String = appKey.replace("-android", "").split("-", limit = 2).last()
}
