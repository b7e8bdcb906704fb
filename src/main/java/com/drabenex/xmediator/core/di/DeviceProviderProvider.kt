package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.consent.ConsentManager
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.infrastructure.providers.ChildDirectedTrackingFilter
import com.drabenex.xmediator.core.infrastructure.providers.IfaDataStoreProvider
import com.drabenex.xmediator.core.infrastructure.providers.TrackingRequestBuilder

internal object DeviceProviderProvider : ClassProvider<TrackingRequestBuilder>(::deviceProvider)

/**
 * The device's details read afresh on each request; the installation's xifa from the SDK's store,
 * and the device id left out for a child-directed user (the consent the app passed).
 */
private fun deviceProvider(): TrackingRequestBuilder = DIComponent.run {
    TrackingRequestBuilder(
        IfaDataStoreProvider(application.dataStore()),
        ChildDirectedTrackingFilter(ConsentSnapshotProvider(consentInformationRepository, ConsentManager(application)))
    )
}
