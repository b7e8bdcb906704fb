/*
 * Groups five collaborators into one final holder so they can be passed around as a single
 * argument: a dispatcher provider, a stats repository, a consent snapshot provider, a clock and a
 * user properties manager. The fields are public and final, but the constructor stores the
 * references it receives without copying. Any state inside those objects therefore stays shared
 * with every other holder of the same instances.
 */
package com.drabenex.xmediator.core.domain.mediation;

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.stats.StatsRepository;
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import org.jetbrains.annotations.NotNull;

public final class MediationDependencies {
    @NotNull public final DispatcherProvider utils;
    @NotNull public final StatsRepository statsTracker;
    @NotNull public final ConsentSnapshotProvider consentManager;
    @NotNull public final Clock2 clock;
    @NotNull public final UserPropertiesManager userPropertiesRepository;

    public MediationDependencies(
            @NotNull final DispatcherProvider utils,
            @NotNull final StatsRepository statsTracker,
            @NotNull final ConsentSnapshotProvider consentManager,
            @NotNull final Clock2 clock,
            @NotNull final UserPropertiesManager userPropertiesRepository
    ) {
        this.utils = utils;
        this.statsTracker = statsTracker;
        this.consentManager = consentManager;
        this.clock = clock;
        this.userPropertiesRepository = userPropertiesRepository;
    }
}
