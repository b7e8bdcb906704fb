/*
 * Keeps per-session statistics in concurrent collections and, when built, adds itself to the
 * SessionManager's listeners, so each new session clears the collected samples, latencies and
 * counters. The timestamps map is not cleared on a new session, so its entries carry over from one
 * session to the next.
 */
package com.drabenex.xmediator.core.domain.stats;

import com.drabenex.xmediator.core.domain.initialization.SessionManager;
import com.drabenex.xmediator.core.domain.initialization.WaterfallCacheObserver;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class StatsRegistry implements WaterfallCacheObserver {
    @NotNull
    public final SessionManager registry;

    @NotNull
    public final ConcurrentHashMap<String, ConcurrentLinkedQueue<Float>> samples;
    @NotNull
    public final ConcurrentHashMap<String, Long> timestamps;
    @NotNull
    public final ConcurrentLinkedQueue<Long> latencies;
    @NotNull
    public final ConcurrentHashMap<String, AtomicInteger> counters;

    public StatsRegistry(@NotNull SessionManager registry) {
        this.registry = registry;
        this.samples = new ConcurrentHashMap<>();
        this.timestamps = new ConcurrentHashMap<>();
        this.latencies = new ConcurrentLinkedQueue<>();
        this.counters = new ConcurrentHashMap<>();
        // A null registry throws NullPointerException here, before this object is added to any
        // listener list.
        registry.getClass();
        registry.listeners.add(this);
    }

    @Override
    public final void onNewSession() {
        samples.clear();
        latencies.clear();
        counters.clear();
    }
}
