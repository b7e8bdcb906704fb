/*
 * Bridges an adapter's load callbacks to a coroutine: whichever callback fires resumes the waiting
 * continuation with either the load error or a pair of the loadable and its load info. Each
 * callback first clears the loadable's load listener, so later callbacks from the adapter no
 * longer reach this object and the continuation is not resumed again.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions;

import com.drabenex.xmediator.core.domain.core.Either;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LoadableContinuationListener implements LoadableListener {

    public final Loadable loadable;

    public final CancellableContinuationImpl continuation;

    public LoadableContinuationListener(Loadable loadable, CancellableContinuationImpl cancellableContinuationImpl) {
        this.loadable = loadable;
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onFailedToLoad(AdapterLoadError adapterLoadError) {
        this.loadable.setLoadListener(null);
        // The error is passed as a value rather than thrown, so the awaiting code receives an
        // Either and must branch on it.
        this.continuation.resumeWith(new Either.Error<>(adapterLoadError));
    }

    @Override
    public final void onLoaded(String creativeId) {
        this.loadable.setLoadListener(null);
        // Only the creative id is given, so the other load info fields take their defaults.
        AdapterLoadInfo adapterLoadInfo = new AdapterLoadInfo(creativeId, null, MapsKt.emptyMap());
        this.continuation.resumeWith(new Either.Success<>(TuplesKt.to(this.loadable, adapterLoadInfo)));
    }

    @Override
    public final void onLoaded(AdapterLoadInfo adapterLoadInfo) {
        this.loadable.setLoadListener(null);
        // Same result shape as the creative-id overload, so the awaiting code handles both alike.
        this.continuation.resumeWith(new Either.Success<>(TuplesKt.to(this.loadable, adapterLoadInfo)));
    }
}
