package com.drabenex.xmediator.core.infrastructure.api.networking;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * An in-memory request throttling mechanism.
 *
 * This class implements the `RequestThrottle` interface to provide a simple way of throttling
 * requests identified by a string key. It stores the expiry time of a throttle lock in a
 * `ConcurrentHashMap`. A request is considered throttled if the current time is before the
 * recorded expiry time for its key.
 *
 * The current time is taken from the system clock in milliseconds.
 */
public final class InMemoryRequestThrottle implements RequestThrottle {

    @NotNull
    public final ConcurrentHashMap<String, ThrottleEntry> expiryByKey;
    @NotNull
    public final Function0<Long> clock;

    public InMemoryRequestThrottle() {
        this(0);
    }

    // The parameter is not used.
    public InMemoryRequestThrottle(int flags) {
        this.expiryByKey = new ConcurrentHashMap<>();
        this.clock = () -> System.currentTimeMillis();
    }

    @Override
    public boolean isThrottled(@NotNull String key) {
        final ThrottleEntry entry = expiryByKey.get(key);

        // A key is throttled strictly before its expiry; at the exact expiry millisecond it is
        // free again.
        if ((entry != null) && clock.invoke() < entry.expiry)
            return true;

        return false;
    }

    @Override
    public void throttle(@NotNull String key, long milliseconds) {
        // An active lock is never extended. At t=1000, throttle("k", 5000) sets expiry 6000, and a
        // second call at t=3000 is ignored.
        if (!isThrottled(key))
            expiryByKey.put(key, new ThrottleEntry(clock.invoke() + milliseconds));
    }
}
