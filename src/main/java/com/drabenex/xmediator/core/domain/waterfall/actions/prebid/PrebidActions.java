/*
 * Builds, once per placement and ad unit, the two prebid helpers that callers reach through public
 * final fields: a PrebidBidder and a ServerBidParamsLoader. Both receive the same mediation
 * adapter loader, clock, application, ad unit id and activity provider. Only the bidder also gets
 * the placement id, the bidder adapter factory and the consent snapshot provider. Only the params
 * loader gets the PrebidConfig, which is not kept as a field.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid;

import android.app.Application;

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider;
import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterLoader;
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory;
import com.drabenex.xmediator.core.domain.prebid.PrebidConfig;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.weldedor.android.xmediator.core.domain.context.ActivityProvider;

import org.jetbrains.annotations.NotNull;

public final class PrebidActions {
    @NotNull
    public final String placementId;
    @NotNull
    public final BidderAdapterFactory prebidConfig;
    @NotNull
    public final Clock context;
    @NotNull
    public final String adUnitId;
    @NotNull
    public final PrebidBidder prebidAction;
    @NotNull
    public final ServerBidParamsLoader loadAction;

    public PrebidActions(String placementId, BidderAdapterFactory prebidConfig, PrebidConfig appConfig,
            MediationAdapterLoader mediationAdapterLoader, ConsentSnapshotProvider getConsentSnapshot, Clock context,
            Application application, String adUnitId, ActivityProvider activityProvider) {
        SdkConfigurationRepository sdkConfigurationRepository = SdkConfigurationRepository.instance;
        this.placementId = placementId;
        this.prebidConfig = prebidConfig;
        this.context = context;
        this.adUnitId = adUnitId;
        // The bidder is created first, but neither helper is given a reference to the other, so
        // the order in which they are built carries no dependency.
        prebidAction = new PrebidBidder(placementId, mediationAdapterLoader, prebidConfig, getConsentSnapshot, context,
                application, adUnitId, activityProvider);
        loadAction = new ServerBidParamsLoader(mediationAdapterLoader, context, application, adUnitId, appConfig,
                activityProvider);
    }
}
