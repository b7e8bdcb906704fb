/*
 * Acts as a placeholder banner adapter with no ad behind it. Load and view requests only log a
 * warning and produce nothing, and setting a view or destroying does nothing. The load listener,
 * the show listener and the network impression flag are plain fields, kept so that callers can set
 * and read them as on a real adapter.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import android.view.View;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.banner.BannerAdapter;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import org.jetbrains.annotations.Nullable;

public final class PromiseEmbeddableAdapter
implements BannerAdapter {
    @Nullable
    public LoadableListener loadListener;
    @Nullable
    public AdapterShowListener showListener;
    /**
     * The flag is false until set, and this class only stores it and never acts on it.
     */
    public boolean networkImpressionAware;

    public static final String setPromiseMessage() {
        return "try to set AdPromiseEmbeddable";
    }

    public static final String loadPromiseMessage() {
        return "try to load AdPromiseEmbeddable";
    }

    @Override
    public final void load() {
        // No load is started, so this class never calls the load listener.
        XMediatorLogger.INSTANCE.warning_brL6HTI(AdRepoLog.category, () -> loadPromiseMessage());
    }

    @Override
    public final void setView(@Nullable View view) {
    }

    // A placeholder has no view of its own.
    @Override
    @Nullable
    public final View getView() {
        XMediatorLogger.INSTANCE.warning_brL6HTI(AdRepoLog.category, () -> setPromiseMessage());
        return null;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean getNetworkImpressionAware() {
        return this.networkImpressionAware;
    }

    @Override
    public final void setNetworkImpressionAware(boolean networkImpressionAware) {
        this.networkImpressionAware = networkImpressionAware;
    }

    @Override
    @Nullable
    public final LoadableListener getLoadListener() {
        return this.loadListener;
    }

    @Override
    public final void setLoadListener(@Nullable LoadableListener loadableListener) {
        this.loadListener = loadableListener;
    }

    @Override
    @Nullable
    public final AdapterShowListener getShowListener() {
        return this.showListener;
    }

    @Override
    public final void setShowListener(@Nullable AdapterShowListener adapterShowListener) {
        this.showListener = adapterShowListener;
    }

    /**
     * All fields start as null or false.
     */
    public PromiseEmbeddableAdapter() {
    }
}
