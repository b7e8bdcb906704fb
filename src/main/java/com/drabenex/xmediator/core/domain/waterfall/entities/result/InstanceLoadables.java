/*
 * Adds two non-null loadables, a primary and a secondary, to ResultProvider's waterfall result,
 * plus a setter for an expiration listener that accepts null.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InstanceLoadables extends ResultProvider {
    @NotNull
    Loadable getPrimaryLoadable();

    @NotNull
    Loadable getSecondaryLoadable();

    void setListener(@Nullable AdapterExpirationListener listener);
}
