package com.drabenex.xmediator.core.domain.banner.states;

import android.view.View;

import com.drabenex.xmediator.core.domain.banner.BannerAdapter;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.AdapterCallback;
import com.drabenex.xmediator.core.domain.mediation.adapters.NullAdapterCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decorator for {@link BannerAdapter} to track every show event, even if the listener is not set.
 * The listener is set on init therefore it is not exposed outside of this class. Interaction with
 * the listener should be done through this decorator.
 */
public final class TrackedBannerAdapter implements BannerAdapter {

    @NotNull
    public final BannerAdapter adapter;
    @NotNull
    public final AdapterCallback adapterCallback;
    @NotNull
    public final ArrayList<BannerShowState> pendingShowStates;
    @Nullable
    public AdapterShowListener showListener;

    public TrackedBannerAdapter(@NotNull BannerAdapter adapter) {
        this.adapter = adapter;
        // Always NullAdapterCallback here; destroy passes the wrapped adapter to it before
        // destroying that adapter.
        this.adapterCallback = NullAdapterCallback.INSTANCE;
        this.pendingShowStates = new ArrayList<>();
        // The tracking listener goes on the wrapped adapter at construction; setShowListener on
        // this class never reaches the wrapped adapter.
        this.adapter.setShowListener(new TrackingShowListener(this));
    }

    @Override
    public final void destroy() {
        this.adapterCallback.handle(this.adapter);
        this.adapter.destroy();
        // The tracking listener is detached only after destroy, so callbacks fired during destroy
        // are still recorded.
        this.adapter.setShowListener(null);
    }

    @Override
    public final void load() {
        this.adapter.load();
    }

    @Override
    public final boolean getNetworkImpressionAware() {
        return this.adapter.getNetworkImpressionAware();
    }

    @Override
    public final void setNetworkImpressionAware(boolean value) {
        this.adapter.setNetworkImpressionAware(value);
    }


    @Override
    @Nullable
    public final AdapterShowListener getShowListener() {
        return this.showListener;
    }

    @Override
    public final void setShowListener(@Nullable AdapterShowListener listener) {
        
        // Replays and clears every state recorded since the previous call; passing null clears
        // them without dispatching anything.
        List<BannerShowState> localShowedStates = CollectionsKt.toMutableList(this.pendingShowStates);
        this.pendingShowStates.clear();

        // replay the recorded states to the new listener
        for (BannerShowState state : localShowedStates) {
            if (listener != null) {
                ShowStateDispatcher.INSTANCE.dispatch(listener, state);
            }
        }

        // Assigned after replay, so states recorded during replay are queued rather than
        // dispatched to the new listener directly.
        this.showListener = listener;
    }

    @Override
    public final void setLoadListener(@Nullable LoadableListener listener) {
        this.adapter.setLoadListener(listener);
    }

    @Override
    @Nullable
    public final LoadableListener getLoadListener() {
        return this.adapter.getLoadListener();
    }

    @Override
    @Nullable
    public final View getView() {
        return this.adapter.getView();
    }

    @Override
    public final void setView(@Nullable View value) {
        this.adapter.setView(value);
    }

    /**
     * Dispatches to the current listener, if any; otherwise keeps the state until setShowListener
     * replays it to a later listener.
     */
    public static final void record(TrackedBannerAdapter trackedAdapter, BannerShowState state) {
        AdapterShowListener listener = trackedAdapter.showListener;
        if (listener != null) {
            ShowStateDispatcher.INSTANCE.dispatch(listener, state);
        } else {
            trackedAdapter.pendingShowStates.add(state);
        }
    }
}
