/*
 * Creates an AdLifecycle for each waterfall request, carrying a fresh request id, a per-key
 * sequence number and a shared uptime clock. Counters live in a concurrent map keyed by the
 * caller's key, so each key counts its own requests from 1 upward and concurrent calls with the
 * same key still get distinct numbers.
 */
package com.drabenex.xmediator.core.domain.waterfall;

import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.core.UptimeClock;
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle;
import com.drabenex.xmediator.core.infrastructure.providers.PrivacySandboxProvider;
import com.drabenex.xmediator.core.infrastructure.providers.ValueProvider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class WaterfallRequestFactory {

    @NotNull
    public final RequestCounters requestCounters;

    @NotNull
    public final ValueProvider requestIdProvider;

    @NotNull
    public final Clock2 loadedAdStore;

    public WaterfallRequestFactory(int flags) {
        PrivacySandboxProvider privacySandboxProvider = new PrivacySandboxProvider();
        UptimeClock uptimeClock = new UptimeClock();
        RequestCounters counters = new RequestCounters();
        this.requestIdProvider = privacySandboxProvider;
        this.loadedAdStore = uptimeClock;
        this.requestCounters = counters;
    }

    @NotNull
    public final AdLifecycle createRequest(@NotNull String key) {
        String requestId = this.requestIdProvider.provide();
        RequestCounters counters = this.requestCounters;
        ConcurrentHashMap counterMap = counters.counters;
        // Counter per key, created on first use
        Object counter = counterMap.get(key);
        if (counter == null) {
            counter = new AtomicInteger(0);
            // putIfAbsent settles a race: if another thread inserted a counter first, that one is
            // used instead, so no increment is lost to a discarded counter.
            Object existing = counterMap.putIfAbsent(key, counter);
            if (existing != null) {
                counter = existing;
            }
        }
        // Example: the first request for key "banner" gets 1, the next 2; a different key starts
        // again at 1.
        int count = ((AtomicInteger) counter).incrementAndGet();
        return new AdLifecycle(requestId, count, this.loadedAdStore, null);
    }

    public WaterfallRequestFactory() {
        this(0);
    }
}
