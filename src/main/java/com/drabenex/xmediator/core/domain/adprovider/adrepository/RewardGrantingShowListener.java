/*
 * Decorates a show listener so that an interstitial shown as a rewarded ad raises a reward event.
 * Each callback is forwarded to the wrapped listener when there is one. Either form of network
 * impression, and the dismissal, also call grantReward. grantReward uses the rewardGranted flag
 * owned by the InterstitialAsRewardedLoadable to notify the reward listener at most once.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError;
import com.drabenex.xmediator.core.domain.rewarded.RewardListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardGrantingShowListener implements AdapterShowListener {

    @Nullable
    public final AdapterShowListener listener;
    @NotNull
    public final InterstitialAsRewardedLoadable loadable;
    @Nullable
    public final RewardListener rewardListener;

    public RewardGrantingShowListener(
            @Nullable AdapterShowListener listener,
            @NotNull InterstitialAsRewardedLoadable loadable,
            @Nullable RewardListener rewardListener) {
        this.listener = listener;
        this.loadable = loadable;
        this.rewardListener = rewardListener;
    }

    public static final String simulateRewardMessage() {
        return "simulate on earn reward event";
    }

    @Override
    public void onClicked() {
        if (listener != null) listener.onClicked();
    }

    @Override
    public void onDismissed() {
        // The reward comes before the dismissal is forwarded, so it is granted even if no
        // impression was reported.
        grantReward();
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onFailedToShow(@NotNull AdapterShowError error) {
        if (listener != null) listener.onFailedToShow(error);
    }

    @Override
    public void onNetworkImpression(@NotNull AdapterImpressionInfo info) {
        // Here the impression is forwarded first and the reward follows.
        if (listener != null) listener.onNetworkImpression(info);
        grantReward();
    }

    @Override
    public void onNetworkImpression() {
        if (listener != null) listener.onNetworkImpression();
        grantReward();
    }

    @Override
    public void onShowed() {
        if (listener != null) listener.onShowed();
    }

    // The reward is granted at most once per loadable.
    public final void grantReward() {
        // getAndSet tests and marks in one atomic step, so a dismissal racing an impression still
        // yields one onEarnReward. The flag is set even when rewardListener is null, so a later
        // listener on the same loadable gets nothing.
        if (!loadable.rewardGranted.getAndSet(true)) {
            AdRepoLog.debug("itt_as_rew", RewardGrantingShowListener::simulateRewardMessage);
            final RewardListener currentRewardListener = rewardListener;
            if (currentRewardListener != null) {
                currentRewardListener.onEarnReward();
            }
        }
    }
}
