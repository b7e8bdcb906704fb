/*
 * Wraps an interstitial adapter so it can be served where a rewarded ad is expected, with the
 * reward granted through a show listener. Loading, destroying, readiness and show listener calls
 * go to the wrapped loadable, the latter two only when it is a Showable. Reward and load listeners
 * are held in this wrapper. On show or onShowed, the wrapped ad's current show listener is
 * replaced by a RewardGrantingShowListener that forwards every event and fires the reward. The
 * shared rewardGranted flag limits the reward to at most once per wrapper.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import android.app.Activity;

import com.drabenex.xmediator.consent.infrastructure.ConsentStrings;
import com.drabenex.xmediator.core.domain.SemaphoreLogger;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable;
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace;
import com.drabenex.xmediator.core.domain.rewarded.RewardListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAsRewardedLoadable implements Rewardable, Showable, Loadable, ShowableFromAdSpace {

    @NotNull
    public final Loadable loadable;
    /**
     * Shared with every RewardGrantingShowListener this wrapper creates, so repeated shows, or an
     * impression followed by a dismissal, grant the reward once.
     */
    @NotNull
    public final AtomicBoolean rewardGranted;
    @Nullable
    public RewardListener rewardListener;
    @Nullable
    public LoadableListener loadListener;

    public InterstitialAsRewardedLoadable(@NotNull Loadable loadable) {
        this.loadable = loadable;
        // Copies the wrapped loadable's listener once; later setLoadListener calls change only
        // this copy, not the wrapped loadable's listener.
        this.loadListener =  loadable.getLoadListener();
        this.rewardGranted = new AtomicBoolean(false);
    }

    public static final String onShowedMessage(String placementId) {
        return ConsentStrings.concat("onShowed: ", placementId);
    }

    public static final String notShowableMessage() {
        return "show: interstitial loadable is not showable";
    }

    public static final String showMessage() {
        return "show";
    }

    @Override
    public void load() {
        loadable.load();
    }

    @Nullable
    @Override
    public LoadableListener getLoadListener() {
        return loadListener;
    }

    @Override
    public void setLoadListener(@Nullable LoadableListener listener) {
        loadListener = listener;
    }

    @Override
    public void destroy() {
        loadable.destroy();
    }

    /**
     * A wrapped loadable that is not Showable reports not ready.
     */
    @Override
    public boolean isReady() {
        if (loadable instanceof Showable) {
            return ((Showable) loadable).isReady();
        }
        return false;
    }

    @Override
    public void setRewardListener(@Nullable RewardListener listener) {
        this.rewardListener = listener;
    }

    @Nullable
    @Override
    public RewardListener getRewardListener() {
        return rewardListener;
    }

    @Override
    public void setShowListener(@Nullable com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener listener) {
        if (loadable instanceof Showable) {
            ((Showable) loadable).setShowListener(listener);
        }
    }

    /**
     * Captures the reward listener and the existing show listener at this moment, so a reward
     * listener set after show is not used for this showing.
     */
    @Override
    public void show(@NotNull Activity activity) {
        if (!(loadable instanceof Showable)) {
            SemaphoreLogger.error("itt_as_rew", InterstitialAsRewardedLoadable::notShowableMessage);
            return;
        }
        final Showable showable = (Showable) loadable;
        final RewardListener currentRewardListener = rewardListener;
        final AdapterShowListener currentShowListener = showable.getShowListener();
        // Each call wraps whatever listener is present, so showing twice nests one
        // RewardGrantingShowListener inside another; the shared flag still limits the reward to
        // one.
        showable.setShowListener(new RewardGrantingShowListener(currentShowListener, this, currentRewardListener));
        showable.show(activity);
    }

    @Nullable
    @Override
    public com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener getShowListener() {
        if (loadable instanceof Showable) {
            return ((Showable) loadable).getShowListener();
        }
        return null;
    }

    /**
     * Ad-space shows get the same reward wrapping before the call is delegated; other loadables
     * fall back to show, which does its own wrapping and Showable check.
     */
    @Override
    public void onShowed(@NotNull Activity activity, @NotNull String placementId) {
        if(loadable instanceof ShowableFromAdSpace && loadable instanceof Showable) {
            final var showable = (Showable) loadable;
            final var currentRewardListener = rewardListener;
            final var currentShowListener = showable.getShowListener();
            showable.setShowListener(new RewardGrantingShowListener(
                    currentShowListener,
                    this,
                    currentRewardListener
            ));
            AdRepoLog.debug("itt_as_rew", () -> onShowedMessage(placementId));
            ((ShowableFromAdSpace) loadable).onShowed(activity, placementId);
        } else {
            AdRepoLog.debug("itt_as_rew", InterstitialAsRewardedLoadable::showMessage);
            show(activity);
        }
    }
}
