package com.drabenex.xmediator.core.infrastructure.repositories;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Shared concurrent store of object maps by key.
 */
public final class ObjectCache {

    /**
     * Static, so entries last for the whole process. ConcurrentHashMap rejects null keys and null
     * values.
     */
    @NotNull
    public static final ConcurrentHashMap<String, Map<String, Object>> cache = new ConcurrentHashMap<>();


}
