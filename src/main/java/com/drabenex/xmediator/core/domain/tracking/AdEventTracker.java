/*
 * Records the timing of one fullscreen ad's lifecycle and reports each step through EventTracker.
 * onLoaded stores the request id and, once requestTime is set, the load timings; onImpression,
 * onClick, onClosed and onImpressionError each resolve the WaterfallResult for the stored
 * impressionInfo, build a FullscreenData from the shared timing fields, and send it both as a
 * batched event and through sendViewerEvent. onImpression and onClosed also pass stats jobs with
 * dependencies.scope to BuildersKt.c. Calling onLoaded, then onImpression, before the later events
 * keeps the latencies and durations meaningful.
 */
package com.drabenex.xmediator.core.domain.tracking;

import com.drabenex.xmediator.core.api.entities.ShowError;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.AdOpportunityTracker;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultProvider;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.ArrayList;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdEventTracker {
    @NotNull
    public final Clock2 clock;
    @NotNull
    public final EventTracker dispatcher;
    @NotNull
    public final ResultProvider adResult;
    @Nullable
    public final TrackingSettings settings;
    @NotNull
    public final TrackingDependencies deps;
    @NotNull
    public final AdOpportunityTracker opportunity;

    /**
     * Set to the current time by onLoaded; onImpressionError measures errorLatency from it, so it
     * stays 0 if onLoaded recorded no timings.
     */
    public long loadCompleteTime;
    @Nullable
    public AdapterImpressionInfo impressionInfo;
    /**
     * Milliseconds from requestTime to load completion, computed in onLoaded and reported with
     * every event.
     */
    public long impressionLatency;
    /**
     * Milliseconds the ad was on screen, computed in onClosed from impressionTime; stays 0 until
     * then.
     */
    public long displayDuration;
    @Nullable
    public String requestId;

    /**
     * Only when this is non-null does onLoaded compute the timing fields.
     */
    public Long requestTime;
    /**
     * Set both by onLoaded and by onImpression, so a close without an impression measures display
     * time from the load time.
     */
    public Long impressionTime;
    /**
     * Starts at 0 and is copied as is into each FullscreenData.
     */
    public Long showTime = 0L;
    /**
     * Set by the first onImpressionError and, once set, reported with every later event.
     */
    public Long errorLatency;

    public AdEventTracker(
            @NotNull ResultProvider adResult,
            @NotNull EventTracker dispatcher,
            @NotNull Clock2 clock,
            @Nullable TrackingSettings settings,
            @NotNull TrackingDependencies deps,
            @NotNull AdOpportunityTracker opportunity
    ) {
        this.adResult = adResult;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.settings = settings;
        this.deps = deps;
        this.opportunity = opportunity;
    }

    /**
     * Stores info before resolving the result, so this and every later event resolve the same
     * WaterfallResult; returns the id under which the batched impression event was sent.
     */
    @NotNull
    public final String onImpression(@Nullable AdapterImpressionInfo info) {
        impressionInfo = info;
        impressionTime = clock.currentTimeMillis();
        WaterfallResult result = adResult.getResult().resultFor(impressionInfo);
        TrackingDependencies dependencies = deps;
        String requestId = this.requestId;

        dependencies.getClass();
        result.getClass();
        Instance.InstanceInfo instanceInfo = result.getInstanceInfo();
        if (instanceInfo != null) {
            float ecpm = instanceInfo.ecpm;
            // Without instance info no ecpm jobs are passed on at all; with it, only this
            // session-stats job depends on the toggle, while the other two always go out.
            if (XMediatorToggles.INSTANCE.isSegmentationSessionStatsEnabled()) {
                BuildersKt.c(dependencies.scope, null, null, new ImpressionTrackingData(dependencies, result, ecpm, null), 3);
            }
            BuildersKt.c(dependencies.scope, null, null, new ImpressionEcpmJob(dependencies, result, ecpm, null), 3);
            BuildersKt.c(dependencies.scope, null, null, new TrackingContext(dependencies, result, ecpm, requestId, null), 3);
        }

        Map<String, Object> extras;
        // The creative type is taken only when extras hold a String under "creative_type"; null
        // info, null extras, a missing key or a non-String value give null.
        Object object = info != null && (extras = info.getExtras()) != null ? extras.get("creative_type") : null;
        String creativeType = object instanceof String ? (String) object : null;

        long impressionLatency = this.impressionLatency;
        TrackingSettings trackingSettings = this.settings;
        // Built from the settings' sample, batch and timing values; null when no settings were
        // given, and passed along as is.
        AdReadinessReport adReadinessReport = trackingSettings != null
                ? new AdReadinessReport(trackingSettings.sampleCount, trackingSettings.maxSamples,
                trackingSettings.batchSize, trackingSettings.timeout, trackingSettings.interval)
                : null;
        Long showTime = this.showTime;
        Long readyLatency = errorLatency;
        // Even when found, the creative type is reported only while the track-creative-type toggle
        // is on.
        String string = (XMediatorToggles.INSTANCE.isTrackCreativeTypeEnabled()) ? creativeType : null;
        FullscreenData displayData = new FullscreenData(readyLatency, impressionLatency,
                null, null, showTime, null, string, 44);

        String requestId2 = requestId;
        String id = androidx.privacysandbox.ads.adservices.adselection.a_2.g();
        EventTracker eventTracker = dispatcher;
        TrackingEventType impressionEvent = TrackingEventType.Impression;
        ArrayList instanceLogs = null;
        // Instance logs are snapshotted only if the tracking policy accepts Impression events;
        // otherwise the send job gets null.
        if (eventTracker.trackingPolicy.accepts(impressionEvent)) {
            instanceLogs = eventTracker.instanceCache.snapshot();
        }
        ImpressionEventSendJob action = new ImpressionEventSendJob(eventTracker, result, displayData, adReadinessReport, requestId2, instanceLogs, null);
        eventTracker.sendBatchedEvent(impressionEvent, id, action);
        EventTracker eventTracker2 = dispatcher;
        result.getClass();
        eventTracker2.sendViewerEvent(TrackingEventType.Impression, result, displayData);

        return id;
    }

    /**
     * Always stores adRequestId, even null, but timings need requestTime. Example: requestTime
     * 1000 and a clock at 1250 give impressionLatency 250, and impressionTime and loadCompleteTime
     * 1250, each read calling the clock again.
     */
    public final void onLoaded(@Nullable String adRequestId) {
        requestId = adRequestId;

        Long time = requestTime;
        if (time != null) {
            long l = time;
            impressionLatency = clock.currentTimeMillis() - l;
            impressionTime = clock.currentTimeMillis();
            loadCompleteTime = clock.currentTimeMillis();
        }
    }

    /**
     * Sends a Click with no id, reusing the load and error timings and the stored request id.
     */
    public final void onClick() {
        EventTracker eventTracker = dispatcher;
        WaterfallResult result = adResult.getResult().resultFor(impressionInfo);
        long imprLat = impressionLatency;
        String reqId = requestId;
        Long showTime = this.showTime;
        Long tpl = errorLatency;

        result.getClass();
        FullscreenData data = new FullscreenData(tpl, imprLat, null, null, showTime, null, null, 108);
        eventTracker.sendBatchedEvent(TrackingEventType.Click, null, new FullscreenEventSendJob(eventTracker, result, data, reqId, null));
        EventTracker eventTracker2 = dispatcher;
        result.getClass();
        eventTracker2.sendViewerEvent(TrackingEventType.Click, result, data);
    }

    /**
     * Example: impressionTime 5000 and a clock at 35000 give displayDuration 30000; with
     * impressionTime null the previous value, 0 at first, is kept and reported. entireViewed goes
     * into the close data unchanged.
     */
    public final void onClosed(@Nullable Boolean entireViewed) {
        Long imprTime = impressionTime;
        if (imprTime != null) {
            long l = imprTime;
            displayDuration = clock.currentTimeMillis() - l;
        }
        WaterfallResult result = adResult.getResult().resultFor(impressionInfo);

        long displayDuration = this.displayDuration;

        TrackingDependencies dependencies = deps;
        String adId = result.adId;
        AdType adType = result.adType;
        dependencies.getClass();
        adId.getClass();
        adType.getClass();

        // The close stats job is passed on only under the session-stats toggle, while
        // TrackingEvent with the ad id and duration is always passed on.
        if (XMediatorToggles.INSTANCE.isSegmentationSessionStatsEnabled()) {
            CoroutineScope impressionStats = dependencies.scope;
            BuildersKt.c(impressionStats, null, null, new CloseTrackingData(dependencies, adType, displayDuration, null), 3);
        }
        CoroutineScope coroutineScope2 = dependencies.scope;
        String adInstanceName2 = adId;
        BuildersKt.c(coroutineScope2, null, null, new TrackingEvent(dependencies, adInstanceName2, displayDuration, null), 3);

        EventTracker eventTracker = dispatcher;
        long imprLat = impressionLatency;
        String reqId = requestId;
        Long showTime = this.showTime;
        Long tpl = errorLatency;

        FullscreenData data = new FullscreenData(tpl, imprLat, displayDuration,
                null, showTime, entireViewed, null, 72);
        String id = null;
        // Closed events use FullscreenEventRetryJob rather than the FullscreenEventSendJob that
        // Click uses.
        eventTracker.sendBatchedEvent(TrackingEventType.Closed, id, new FullscreenEventRetryJob(eventTracker, result, data, reqId, null));
        EventTracker eventTracker2 = dispatcher;
        result.getClass();
        eventTracker2.sendViewerEvent(TrackingEventType.Closed, result, data);
    }

    /**
     * Only the first error fixes errorLatency: with loadCompleteTime 2000 and a clock at 2600 it
     * becomes 600, and later errors reuse it. If no load time was recorded, loadCompleteTime is 0
     * and the value is the raw clock reading.
     */
    public final void onImpressionError(@NotNull ShowError error) {
        error.getClass();

        Long tplVar = errorLatency;
        if (tplVar == null) {
            long l = clock.currentTimeMillis() - loadCompleteTime;
            errorLatency = Long.valueOf(l);
        }
        EventTracker eventTracker = dispatcher;
        WaterfallResult result = adResult.getResult().resultFor(impressionInfo);
        long imprLat = impressionLatency;
        TrackingSettings trackingSettings = settings;
        AdReadinessReport adReadinessReport = trackingSettings != null
                ? new AdReadinessReport(trackingSettings.sampleCount, trackingSettings.maxSamples,
                trackingSettings.batchSize, trackingSettings.timeout, trackingSettings.interval)
                : null;
        String reqId = requestId;
        Long showTime = this.showTime;
        Long tpl = errorLatency;

        result.getClass();
        error.getClass();
        FullscreenData data = new FullscreenData(tpl, imprLat, null, error, showTime, null, null, 100);
        eventTracker.sendBatchedEvent(TrackingEventType.ImpressionError, null, new ImpressionErrorEventSendJob(eventTracker, result, data, adReadinessReport, reqId, null));
        EventTracker eventTracker2 = dispatcher;
        result.getClass();
        eventTracker2.sendViewerEvent(TrackingEventType.ImpressionError, result, data);
    }
}
