/*
 * Holds the value provider passed in and a Clock2 that the constructor creates itself, so each
 * controller gets its own new clock instance.
 */
package com.drabenex.xmediator.core.domain.initialization.session;

import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.infrastructure.providers.ValueProvider;

import org.jetbrains.annotations.NotNull;

public final class SessionController {
    @NotNull public final ValueProvider registry;
    @NotNull public final Clock2 clock;

    public SessionController(@NotNull final ValueProvider registry) {
        final Clock2 clock = new Clock2();
        this.registry = registry;
        this.clock = clock;
    }
}
