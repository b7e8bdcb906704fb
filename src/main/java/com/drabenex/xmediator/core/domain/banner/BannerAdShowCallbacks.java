/*
 * Receives show events from a banner network adapter and relays them to the banner's listener,
 * adding logging and tracking along the way. Clicks are logged, tracked through the banner ad's
 * notifier and then forwarded; showed and dismissed events are logged at debug level and
 * forwarded. Both network impression callbacks funnel into handleImpression, which either hands
 * the event to the banner ad's impression notifier when a toggle is on, or reports a network
 * impression and, when useNetworkCallback holds for the waterfall result, a full impression with
 * tracking and impression data.
 */
package com.drabenex.xmediator.core.domain.banner;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.api.BannerKt;
import com.drabenex.xmediator.core.api.TextAppender;
import com.drabenex.xmediator.core.api.entities.ImpressionData;
import com.drabenex.xmediator.core.api.entities.InstanceResult;
import com.drabenex.xmediator.core.api.entities.LoadResult;
import com.drabenex.xmediator.core.api.listeners.ShowListener;
import com.drabenex.xmediator.core.domain.banner.impressiontracking.ImpressionNotifier;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener;
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger;
import com.drabenex.xmediator.core.utils.logging.Level;
import com.weldedor.android.xmediator.core.banner.BannerAd;

import org.jetbrains.annotations.NotNull;

public final class BannerAdShowCallbacks implements AdapterShowListener {
    @NotNull
    public final Banner banner;
    @NotNull
    public final BannerAd bannerAd;
    @NotNull
    public final AdTypeLogger logger;
    @NotNull
    public final WaterfallResult result;

    /**
     * The getClass calls throw NullPointerException early on a null argument; the stored waterfall
     * result supplies the lifecycle id and ad unit id used in logs and impression data.
     */
    public BannerAdShowCallbacks(@NotNull Banner banner, @NotNull BannerAd bannerAd, @NotNull WaterfallResult waterfallResult, @NotNull AdTypeLogger logger) {
        banner.getClass();
        bannerAd.getClass();
        waterfallResult.getClass();
        logger.getClass();
        this.banner = banner;
        this.bannerAd = bannerAd;
        this.result = waterfallResult;
        this.logger = logger;
    }

    public static final String clickLogMessage(BannerAdShowCallbacks callbacks) {
        return TextAppender.append(new StringBuilder("(lid:"), callbacks.result.adLifecycle.lifecycleId, ") Received showListener#onClicked");
    }

    /**
     * Builds text such as "(lid:X) Banner Impression - Mediation: M - Network: N - AdSpace: S";
     * when the load result has no success entry the mediation and network part is empty, leaving
     * two separators in a row before AdSpace.
     */
    public static final String impressionLogMessage(LoadResult loadResult, BannerAdShowCallbacks callbacks) {
        StringBuilder builder = new StringBuilder("(lid:").append(loadResult.getLifecycleId()).append(") Banner Impression - ");
        callbacks.getClass();
        InstanceResult.Success success = loadResult.successResultOrNull();
        String str;
        if (success != null) {
            str = "Mediation: " + success.getMediation() + " - Network: " + success.getAdNetwork();
        } else {
            str = "";
        }
        builder.append(str);
        builder.append(" - AdSpace: ");
        builder.append(callbacks.banner.getAdSpace());
        return builder.toString();
    }

    public static final String dismissedLogMessage() {
        return "Received showListener#onDismissed";
    }

    public static final String showedLogMessage() {
        return "Received showListener#onShowed";
    }

    @Override
    public final void onClicked() {
        Level level = Level.INFO;
        this.logger.log(level, () -> clickLogMessage(this));
        // The click is tracked before the listener is looked up, so tracking happens even when no
        // listener is set.
        this.bannerAd.getAdNotifier$com_weldedor_android_xmediator_core().trackClick();
        ShowListener listener = this.banner.getListener();
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public final void onDismissed() {
        Level level = Level.DEBUG;
        this.logger.log(level, () -> dismissedLogMessage());
        Banner.Listener listener = this.banner.getListener();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public final void onFailedToShow(@NotNull AdapterShowError error) {
        // The error is only null-checked; no log, tracking or listener call follows.
        error.getClass();
    }

    @Override
    public final void onNetworkImpression() {
        // The variant without details passes null info, which handleImpression hands on as-is to
        // the notifier or to toImpressionResult and getImpressionDetails.
        handleImpression((AdapterImpressionInfo) null);
    }

    @Override
    public final void onNetworkImpression(@NotNull AdapterImpressionInfo info) {
        info.getClass();
        handleImpression(info);
    }

    @Override
    public final void onShowed() {
        Level level = Level.DEBUG;
        this.logger.log(level, () -> showedLogMessage());
        Banner.Listener listener = this.banner.getListener();
        if (listener != null) {
            listener.onShowed();
        }
    }

    public static final String networkImpressionLogMessage(BannerAdShowCallbacks callbacks) {
        return "(lid:" + callbacks.result.adLifecycle.lifecycleId + ") Received showListener#onNetworkImpression - " + callbacks.result.describe();
    }

    /**
     * With the missing-impression toggle on, the event goes only to the banner ad's impression
     * notifier and nothing is logged or sent to the listener here; if that notifier is null the
     * event is dropped.
     */
    public final void handleImpression(AdapterImpressionInfo adapterImpressionInfo) {
        if (XMediatorToggles.INSTANCE.getBannerNetworkMissingImpression()) {
            ImpressionNotifier impressionNotifier = this.bannerAd.getImpressionNotifier$com_weldedor_android_xmediator_core();
            if (impressionNotifier != null) {
                impressionNotifier.onAdapterImpression(adapterImpressionInfo);
                return;
            }
            return;
        }
        Level level = Level.INFO;
        this.logger.log(level, () -> networkImpressionLogMessage(this));
        // The load result comes from the waterfall result adjusted by the adapter's impression
        // info, and the same object feeds both the listener and notifyImpression.
        LoadResult loadResult = WaterfallResultsKt.toLoadResult(this.result.toImpressionResult(adapterImpressionInfo));
        Banner.Listener listener = this.banner.getListener();
        if (listener != null) {
            listener.onNetworkImpression(loadResult);
        }
        // onNetworkImpression reaches the listener on every impression outside the toggle path,
        // but the full impression is tracked and reported only when useNetworkCallback accepts
        // this waterfall result.
        if (BannerKt.useNetworkCallback(this.result)) {
            notifyImpression(loadResult, adapterImpressionInfo);
        }
    }

    /**
     * Tracks the impression against the banner's ad space first, then builds impression data from
     * the notifier's details, the load result, the ad unit id and the ad space; onImpression is
     * called only when that data is non-null and a listener is set, while tracking has already
     * happened either way.
     */
    public final void notifyImpression(LoadResult result, AdapterImpressionInfo adapterImpressionInfo) {
        Level level = Level.INFO;
        this.logger.log(level, () -> impressionLogMessage(result, this));
        this.bannerAd.getAdNotifier$com_weldedor_android_xmediator_core().trackImpression(this.banner.getAdSpace());
        String impressionDetails = this.bannerAd.getAdNotifier$com_weldedor_android_xmediator_core().getImpressionDetails(adapterImpressionInfo);
        ImpressionData impressionData = ImpressionData.Companion.from(impressionDetails, result, this.result.adUnitId, this.banner.getAdSpace());
        if (impressionData != null) {
            ShowListener listener = this.banner.getListener();
            if (listener != null) {
                listener.onImpression(impressionData);
            }
        }
    }
}
