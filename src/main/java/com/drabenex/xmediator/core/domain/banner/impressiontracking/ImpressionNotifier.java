/*
 * Connects one waterfall result to a tracking strategy and turns the strategy's outcome into
 * reports. startTracking must run first: it stores the listener, placement and tracking flag,
 * picks the strategy, and hooks handleResult as the strategy's listener. A success goes through
 * notifyImpression, which tells the recorder and then the listener. A failure is logged as a
 * warning and, with a toggle on, sent to the recorder as a show failure. Adapter impression info
 * can arrive at any time, but it reaches the strategy only once a strategy exists.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking;

import com.drabenex.xmediator.core.api.entities.ImpressionData;
import com.drabenex.xmediator.core.api.entities.ShowError;
import com.drabenex.xmediator.core.domain.banner.BannerEventBus;
import com.drabenex.xmediator.core.domain.banner.BannerShowController;
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.tracking.AdNotifier;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.HelperMethodsKt;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger;
import com.drabenex.xmediator.core.utils.logging.Level;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chooses an impression tracking strategy for a banner, logs the tracking results and,
 * once an impression is recorded, reports it to the event tracker and the listener.
 *
 * Call [onAdapterImpression] when an [AdapterImpressionInfo] arrives from the adapter.
 */
public final class ImpressionNotifier {
    @NotNull
    public final DispatcherProvider dispatchers;
    @NotNull
    public final CoroutineScope scope;
    @NotNull
    public final ImpressionResultSource resultSource;
    @NotNull
    public final AdNotifier impressionRecorder;
    @NotNull
    public final String logTag;
    @NotNull
    public final AdTypeLogger logger;
    /**
     * Each notifier has its own event bus. Only the viewability tracker receives it; the network
     * tracker is built without it.
     */
    @NotNull
    public final BannerEventBus bannerState = new BannerEventBus();
    @Nullable
    public String placementId;
    /**
     * Stays false until startTracking sets it, and chooseTrackerFor reads it. While false, the
     * network tracker is never chosen.
     */
    public boolean trackingEnabled;
    @Nullable
    public ImpressionListener impressionListener;
    /**
     * Holds the last value given to onAdapterImpression; it is null before any call or after a
     * null call.
     */
    @Nullable
    public AdapterImpressionInfo adapterImpressionInfo;
    /**
     * Null until startTracking runs, which is why onAdapterImpression checks it before forwarding.
     */
    @Nullable
    public ImpressionTrackingStrategy impressionStrategy;

    public ImpressionNotifier(
        @NotNull DispatcherProvider dispatchers,
        @NotNull CoroutineScope scope,
        @NotNull ImpressionResultSource resultSource,
        @NotNull AdNotifier impressionRecorder,
        @NotNull String logTag,
        @NotNull AdTypeLogger logger
    ) {
        super();
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(resultSource, "resultSource");
        Intrinsics.checkNotNullParameter(impressionRecorder, "impressionRecorder");
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.dispatchers = dispatchers;
        this.scope = scope;
        this.resultSource = resultSource;
        this.impressionRecorder = impressionRecorder;
        this.logTag = logTag;
        this.logger = logger;
    }

    /**
     * Stores the listener and placement, then registers a [NetworkImpressionTracker] when tracking is
     * enabled and the network records its own impressions, or a [BannerViewabilityImpressionTracker]
     * using the waterfall's [ViewabilityConfiguration] or [ViewabilityConfiguration.DEFAULT] otherwise.
     */
    public final void startTracking(
        @NotNull BannerShowController controller,
        @NotNull ImpressionListener listener,
        @Nullable String placementId,
        boolean enableTracking
    ) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.impressionListener = listener;
        this.placementId = placementId;
        // These fields must be stored before the strategy is chosen, because chooseTrackerFor
        // reads trackingEnabled.
        this.trackingEnabled = enableTracking;

        ImpressionTrackingStrategy strategy = this.chooseTrackerFor(controller);
        impressionStrategy = strategy;
        // The listener routes every strategy outcome through the static handleResult with this
        // notifier, so a success reaches notifyImpression and a failure reaches the warning log.
        strategy.setResultListener(result -> handleResult(this, result));
    }

    @NotNull private ImpressionTrackingStrategy chooseTrackerFor(@NotNull BannerShowController controller) {
        WaterfallResult result = this.resultSource.getResult();
        ViewabilityConfiguration viewabilityConfig = result.viewabilityConfiguration;

        ImpressionTrackingStrategy strategy;
        // The OR is grouped in brackets, so trackingEnabled must be true in every network case.
        // For example, useNetworkCallback true with enableTracking false still picks the
        // viewability tracker. Tracking on with a null config picks the network tracker only if
        // the toggle is on for the result's network name.
        if ((viewabilityConfig != null && viewabilityConfig.getUseNetworkCallback()
                || XMediatorToggles.INSTANCE.trackNetworkSdkBannerImpressionEnabled(HelperMethodsKt.getNetworkName(result)))
                && this.trackingEnabled) {
            // The network tracker gets only the scope, controller and tag, with no dispatchers or
            // event bus.
            return new NetworkImpressionTracker(scope, controller, logTag);
        }

        strategy = new BannerViewabilityImpressionTracker(
            dispatchers,
            scope,
            controller,
            (viewabilityConfig != null) ? viewabilityConfig : ViewabilityConfiguration.Companion.getDEFAULT(),
            logTag,
            bannerState
        );

        return strategy;
    }

    /**
     * The static describe helpers take the notifier explicitly and run only when the log supplier
     * that wraps them is invoked, so the result's description is built only then.
     */
    public static String describeSuccess(ImpressionNotifier notifier) {
        WaterfallResult waterfallResult = notifier.resultSource.getResult();
        return "Impression result success. " + waterfallResult.describe();
    }

    /**
     * On failure, a warning is always logged. The impression error is reported only with the
     * toggle on. Results of any other type are ignored.
     */
    public static Unit handleResult(ImpressionNotifier notifier, ImpressionResult result) {
        if (result instanceof ImpressionResult.Success) {
            notifier.notifyImpression();
        } else if (result instanceof ImpressionResult.Failure) {
            ImpressionResult.Failure failure = (ImpressionResult.Failure) result;
            notifier.onImpressionError(failure);

            if (XMediatorToggles.INSTANCE.getBannerImpressionErrorEnabled()) {
                // The integer failure code is boxed into ShowFailed, and null is passed as its
                // second argument.
                notifier.impressionRecorder.notifyImpressionError(new ShowError.ShowFailed(
                    Integer.valueOf(failure.code),
                    null
                ));
            }
        }
        // Returns Unit so that the method can serve as the Function1 result listener set in
        // startTracking.
        return Unit.INSTANCE;
    }

    public static String describeNetworkImpression(ImpressionNotifier notifier) {
        WaterfallResult waterfallResult = notifier.resultSource.getResult();
        return "Network recorded impression. " + waterfallResult.describe();
    }

    public static String describeError(
        ImpressionNotifier notifier,
        ImpressionResult.Failure failure) {
        WaterfallResult waterfallResult = notifier.resultSource.getResult();

        // With a failure code of 3, the message reads "(lid:<lifecycle id>) Impression result
        // error: <result description> code=3, message=<message>".
        return "(lid:" + waterfallResult.getLifecycle().getLifecycleId() + ") Impression result error: " +
            waterfallResult.describe() +
            " code=" +
            failure.code +
            ", message=" +
            failure.message;
    }

    public static String formatLog(ImpressionNotifier notifier, Function0<String> msg) {
        // For a tag of "banner", the output is "(banner) ImpressionNotifier: " followed by the
        // supplied message.
        return "(" + notifier.logTag + ") ImpressionNotifier: " + msg.invoke();
    }

    /**
     * Null is accepted and clears the stored info. The strategy hears of it only after
     * startTracking has run.
     */
    public final void onAdapterImpression(@Nullable AdapterImpressionInfo adapterImpression) {
        this.adapterImpressionInfo = adapterImpression;
        // The log line is written before forwarding and even when the argument is null, so it
        // shows that a call happened, not that info is present.
        this.log(Level.INFO, () -> describeNetworkImpression(this));
        ImpressionTrackingStrategy strategy = this.impressionStrategy;
        if (strategy != null) {
            strategy.onAdapterInfoChanged();
        }
    }

    /**
     * The impression gets a fresh id. placementId is still null if startTracking has not run.
     */
    public final void notifyImpression() {
        // The recorder is told first, so it hears of the impression even when the impression data
        // below comes out null.
        this.impressionRecorder.notifyImpression();
        // Each call draws a new random UUID, so repeated successes yield distinct impression ids.
        String impressionId = UUID.randomUUID().toString();

        // Two placement ids go in: the one carried by the waterfall result, and the one given to
        // startTracking.
        ImpressionData impressionData = ImpressionData.Companion.from(
            impressionId,
            WaterfallResultsKt.toLoadResult(this.resultSource.getResult()),
            this.resultSource.getResult().getPlacementId(),
            this.placementId
        );

        this.log(
            Level.INFO,
            () -> describeSuccess(this)
        );

        // When ImpressionData.from yields null, success is still logged and the notifier was still
        // called, but the listener is skipped.
        if (impressionData != null) {
            ImpressionListener listener = impressionListener;
            if (listener != null) {
                listener.notifyImpression(impressionData);
            }
        }
    }

    public final void onImpressionError(ImpressionResult.Failure result) {
        this.log(
            Level.WARN,
            () -> describeError(this, result)
        );
    }

    public final void log(Level level, Function0<String> provider) {
        // The tag prefix and the message are joined inside one supplier, so the logger builds both
        // only if it invokes the supplier.
        this.logger.log(level, () -> formatLog(this, provider));
    }
}
