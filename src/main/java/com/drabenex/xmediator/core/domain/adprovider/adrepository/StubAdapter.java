/*
 * Placeholder ad adapter that does no work: load and destroy are empty, isReady always returns
 * true, and show always fails. Its three listeners are only stored and returned, and the only call
 * to any of them is the show failure.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import android.app.Activity;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.ShowErrors;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable;
import com.drabenex.xmediator.core.domain.rewarded.RewardListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StubAdapter implements Loadable,
        Showable,
        Rewardable {

    @Nullable
    public AdapterShowListener showListener;
    /**
     * Stored but never invoked here, since show never succeeds.
     */
    @Nullable
    public RewardListener rewardListener;
    @Nullable
    public LoadableListener loadListener;

    public StubAdapter() {
    }

    @Override
    public void load() {

    }

    @Override
    public boolean isReady() {
        // Always true, even though load does nothing; readiness never depends on a load.
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(@NotNull Activity activity) {
        // Each show reports ShowErrors.failedToShow to the show listener and does nothing else.
        // With no show listener set the call has no effect, and the activity is never used.
        if (showListener != null) showListener.onFailedToShow(ShowErrors.failedToShow);
    }

    @Override
    public void setLoadListener(@Nullable LoadableListener listener) {
        this.loadListener = listener;
    }

    @Nullable
    @Override
    public LoadableListener getLoadListener() {
        return loadListener;
    }

    @Override
    public void setShowListener(@Nullable AdapterShowListener listener) {
        this.showListener = listener;
    }

    @Nullable
    @Override
    public AdapterShowListener getShowListener() {
        return showListener;
    }

    @Nullable
    @Override
    public RewardListener getRewardListener() {
        return rewardListener;
    }

    @Override
    public void setRewardListener(@Nullable RewardListener listener) {
        this.rewardListener = listener;
    }
}
