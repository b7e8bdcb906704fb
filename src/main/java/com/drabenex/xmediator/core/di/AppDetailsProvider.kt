/*
 * Registers a builder for the app details record, which combines DIComponent values with a fixed
 * platform name and SDK version string.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.core.AppDetails

internal object AppDetailsProvider : ClassProvider<AppDetails>(::appDetails)

private fun appDetails(): AppDetails = DIComponent.run {
    /**
     * Adapter versions are fetched once, when this builder runs.
     */
    AppDetails(
        appKey = appKey,
        platform = "android",
        xMediatorVersion = "1.31.0",
        bundleId = bundleId,
        appVersion = appVersion,
        clientVersion = clientVersion,
        adapterVersions = adapterVersionsProvider.getAdapterVersions()
    )
}
