/*
 * A shared singleton add handler whose handleAdd ignores every waterfall instance it receives and
 * has no effect on any add.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;

import org.jetbrains.annotations.NotNull;

public final class NoOpResultConsumer implements AdAddHandler {

    @NotNull public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    @Override
    public void handleAdd(@NotNull WaterfallInstance entity) {}
}
