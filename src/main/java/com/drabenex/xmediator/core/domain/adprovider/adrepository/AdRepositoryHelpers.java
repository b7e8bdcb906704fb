/*
 * Builds a buffer manager for one ad request and routes its log messages to the repository debug
 * log, tagged with the request and a filler suffix.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.banner.BannerEventBus;
import com.drabenex.xmediator.core.domain.buffer.BufferManager;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import kotlin.Unit;

public final class AdRepositoryHelpers {
    public static final String identity(String value) {
        return value;
    }

    public static final BufferManager createBuffer(DispatcherProvider dispatcherProvider, AdRequest adRequest) {
        // Each call creates its own banner event bus, so buffers from separate calls never share
        // one.
        return new BufferManager(new BannerEventBus(), dispatcherProvider, message -> logFilling(adRequest, message));
    }

    public static final Unit logFilling(AdRequest adRequest, String message) {
        // A null message fails here with a null pointer exception before anything is logged.
        message.getClass();
        AdRepoLog.debug(String.valueOf(adRequest) + "(filler)", () -> identity(message));
        return Unit.INSTANCE;
    }
}
