/*
 * Pairs one adapter Loadable with its WaterfallResult, so waterfall code can read the outcome and
 * reach the loaded adapter through InstanceLoadables.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall;

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadableResultImpl implements InstanceLoadables {

    public final @NotNull Loadable loadable;
    public final @NotNull WaterfallResult metadata;

    public LoadableResultImpl(
            @NotNull Loadable loadable,
            @NotNull WaterfallResult metadata
    ) {
        this.loadable = loadable;
        this.metadata = metadata;
    }

    @Override
    public void setListener(@Nullable AdapterExpirationListener listener) {
        // The listener is forwarded only when the ad-reported expiration toggle is on and the
        // loadable implements Expirable; otherwise it is dropped without error. A null listener is
        // passed through unchanged.
        if (XMediatorToggles.INSTANCE.isAdReportedExpirationEnabled()) {
            Expirable expirable = loadable instanceof Expirable ? (Expirable) loadable : null;

            if (expirable != null) {
                expirable.setExpirationListener(listener);
            }
        }
    }

    @Override
    public @NotNull WaterfallResult getResult() {
        return metadata;
    }

    @Override
    public @NotNull Loadable getSecondaryLoadable() {
        // The primary and secondary accessors both return the same single loadable.
        return loadable;
    }

    @Override
    public @NotNull Loadable getPrimaryLoadable() {
        return loadable;
    }
}
