/*
 * Publishes the app's visibility states as a flow, built once in the constructor from the
 * process-wide lifecycle owner.
 */
package com.drabenex.xmediator.core.domain.banner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

public final class BannerEventBus {
    public BannerEventBus() {
        // The process lifecycle owner follows the whole application rather than a single activity.
        final LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        lifecycleOwner.getClass();
        appStates = new AppVisibilityState(lifecycleOwner).getAppVisibilityFlow();
    }

    @NotNull
    public final Flow<AppState> appStates;
}
