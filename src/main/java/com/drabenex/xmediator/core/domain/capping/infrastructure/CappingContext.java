/*
 * Groups the three dependencies that the capping infrastructure shares: the clock in core, the
 * session manager in initialization and the default capping config in repository. The constructor
 * stores the given references as they are, with no checks.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure;

import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.DefaultCappingConfig;
import com.drabenex.xmediator.core.domain.core.Clock;
import com.drabenex.xmediator.core.domain.initialization.SessionManager;

import org.jetbrains.annotations.NotNull;

public final class CappingContext {

    @NotNull
    public final Clock core;
    @NotNull
    public final SessionManager initialization;
    @NotNull
    public final DefaultCappingConfig repository;

    public CappingContext(@NotNull Clock clock, @NotNull SessionManager sessionManager, @NotNull DefaultCappingConfig defaultCappingConfig) {
        this.core = clock;
        this.initialization = sessionManager;
        this.repository = defaultCappingConfig;
    }
}
