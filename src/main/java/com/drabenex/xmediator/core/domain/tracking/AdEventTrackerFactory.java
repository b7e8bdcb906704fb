/*
 * Builds one AdEventTracker per ad result, sharing the same dispatcher, clock, dependencies and
 * ad-object record across every tracker it creates, while settings vary per call. It also chooses
 * the opportunity tracker: an AdObjectAction wired to the record's key, adId and tracker when the
 * ad-opportunity toggle is on and the record's ad type is not BANNER, and a
 * NoOpAdOpportunityTracker in every other case.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdObjectAction;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdObjectRecord;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdObjectTracker;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdOpportunityTracker;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.NoOpAdOpportunityTracker;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultProvider;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdEventTrackerFactory {
    @NotNull
    public final EventTracker dispatcher;
    @NotNull
    public final Clock2 clock;
    @NotNull
    public final TrackingDependencies dependencies;
    @NotNull
    public final AdObjectRecord opportunityInfo;

    public AdEventTrackerFactory(
            @NotNull EventTracker dispatcher,
            @NotNull Clock2 clock,
            @NotNull TrackingDependencies dependencies,
            @NotNull AdObjectRecord opportunityInfo
    ) {
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.dependencies = dependencies;
        this.opportunityInfo = opportunityInfo;
    }

    /**
     * A null adResult or null opportunityInfo throws NullPointerException before any tracker is
     * built; settings may be null and is passed through.
     */
    @NotNull
    public final AdEventTracker create(@NotNull ResultProvider adResult, @Nullable TrackingSettings settings) {
        adResult.getClass();
        EventTracker eventTracker = dispatcher;
        Clock2 clock = this.clock;
        TrackingDependencies trackingDependencies = dependencies;
        AdObjectRecord adObjectRecord = opportunityInfo;

        adObjectRecord.getClass();

        AdOpportunityTracker opportunity;

        AdType adType;
        // The && stops at a disabled toggle, so adType is read only when the toggle is on; a
        // BANNER record gets the no-op tracker even with the toggle on.
        if (XMediatorToggles.INSTANCE.isAdOpportunityEventTrackerEnabled() && (adType = adObjectRecord.adType) != AdType.BANNER) {
            String adObjectKey = adObjectRecord.key;
            String adObjectLabel = adObjectRecord.adId;
            AdObjectTracker fullscreenEventTracker = adObjectRecord.tracker;
            opportunity = new AdObjectAction(adObjectKey, adObjectLabel, adType, fullscreenEventTracker);
        } else {
            opportunity = new NoOpAdOpportunityTracker();
        }

        return new AdEventTracker(adResult, eventTracker, clock, settings, trackingDependencies, opportunity);
    }
}
