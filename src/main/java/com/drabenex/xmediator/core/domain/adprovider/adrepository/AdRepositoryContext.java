/*
 * Holds the application, the waterfall ad provider factory, the waterfall request factory and the
 * dispatcher provider as final fields for the ad repository layer. The constructor only stores the
 * four arguments and checks nothing, so the not-null annotations alone state the contract.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import android.app.Application;

import com.drabenex.xmediator.core.domain.buffer.BufferRepository;
import com.drabenex.xmediator.core.domain.buffer.utils.BufferUtils;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRequestFactory;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Every field is final, so an instance keeps the same collaborators for its whole life.
 */
public final class AdRepositoryContext {

    @NotNull
    public final Application application;

    @NotNull
    public final WaterfallAdProviderFactory factory;

    @NotNull
    public final WaterfallRequestFactory waterfall;

    @NotNull
    public final DispatcherProvider context;

    public AdRepositoryContext(
            @NotNull Application application,
            @NotNull WaterfallAdProviderFactory factory,
            @NotNull WaterfallRequestFactory waterfall,
            @NotNull DispatcherProvider context
    ) {
        BufferUtils bufferUtils = BufferUtils.INSTANCE;
        BufferRepository bufferRepository = BufferRepository.INSTANCE;
        this.application = application;
        this.factory = factory;
        this.waterfall = waterfall;
        this.context = context;
    }
}
