/*
 * Records a session id with its creation time; lastUpdated is the only mutable field and stays at
 * zero until a caller assigns it.
 */
package com.drabenex.xmediator.core.domain.initialization.session;

import org.jetbrains.annotations.NotNull;

public final class SessionInfo {
    public final long createdAt;
    @NotNull public final String sessionId;

    public long lastUpdated;

    public SessionInfo(@NotNull final String sessionId, final long createdAt) {
        this.sessionId = sessionId;
        this.createdAt = createdAt;
    }
}
