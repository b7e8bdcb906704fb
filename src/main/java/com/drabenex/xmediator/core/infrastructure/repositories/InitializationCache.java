/*
 * A process-wide holder for mediation network mappings keyed by string. The map starts as an empty
 * immutable map, and the public static field can be reassigned.
 */
package com.drabenex.xmediator.core.infrastructure.repositories;

import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class InitializationCache {
    @NotNull
    public static final InitializationCache INSTANCE = new InitializationCache();

    @NotNull
    public static Map<String, MediationNetworkMapping> initializationEntities = MapsKt.emptyMap();
}
