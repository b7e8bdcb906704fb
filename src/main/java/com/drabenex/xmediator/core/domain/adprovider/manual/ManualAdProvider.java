/*
 * Groups the application, a ManualWaterfallProvider, a WaterfallRequestFactory and a
 * DispatcherProvider as final public references, with no behavior of its own.
 */
package com.drabenex.xmediator.core.domain.adprovider.manual;

import android.app.Application;

import com.drabenex.xmediator.core.domain.waterfall.WaterfallRequestFactory;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import org.jetbrains.annotations.NotNull;

public final class ManualAdProvider {

    public final @NotNull Application application;
    public final @NotNull WaterfallRequestFactory result;
    public final @NotNull DispatcherProvider settings;
    public final @NotNull ManualWaterfallProvider provider;

    /**
     * Arguments are stored as given, without null checks; the factory goes into result and the
     * dispatcher provider into settings.
     */
    public ManualAdProvider(
            @NotNull Application application,
            @NotNull ManualWaterfallProvider provider,
            @NotNull WaterfallRequestFactory result,
            @NotNull DispatcherProvider settings
    ) {
        this.application = application;
        this.provider = provider;
        this.result = result;
        this.settings = settings;
    }
}
