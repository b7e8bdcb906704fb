/*
 * Handles load results that a banner network produces on its own refresh, after the original
 * waterfall already succeeded. Both success and failure need the instance info from that earlier
 * waterfall result; without it an error is logged and nothing else happens. Each outcome is turned
 * by buildResult into a single-instance waterfall result under a new lifecycle and tracked as a
 * request. It is then either handed to the banner to refresh with this adapter or reported to the
 * banner's listener as a no-fill failure.
 */
package com.drabenex.xmediator.core.domain.banner;

import com.drabenex.xmediator.core.api.Banner;
import com.drabenex.xmediator.core.api.entities.LoadError;
import com.drabenex.xmediator.core.api.listeners.LoadListener;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener;
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping;
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError;
import com.drabenex.xmediator.core.domain.mediation.errors.InstanceErrorMapper;
import com.drabenex.xmediator.core.domain.tracking.EventTracker;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRequestFactory;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallState;
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.EcpmOverride;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceInformation;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt;
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger;
import com.drabenex.xmediator.core.utils.logging.Level;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkAutoRefreshListener implements LoadableListener {
    @NotNull
    public final BannerAdapter adapter;
    @NotNull
    public final Banner banner;
    @NotNull
    public final EventTracker eventTracker;
    @NotNull
    public final AdTypeLogger logger;
    @NotNull
    public final WaterfallRequestFactory requestFactory;
    @NotNull
    public final WaterfallResult waterfallResult;
    @NotNull
    public final WaterfallState waterfallState;

    public NetworkAutoRefreshListener(@NotNull Banner banner, @NotNull BannerAdapter adapter, @NotNull WaterfallResult waterfallResult, @NotNull AdTypeLogger logger, @NotNull EventTracker eventTracker, @NotNull WaterfallRequestFactory requestFactory, @NotNull WaterfallState waterfallState) {
        banner.getClass();
        adapter.getClass();
        waterfallResult.getClass();
        logger.getClass();
        eventTracker.getClass();
        requestFactory.getClass();
        waterfallState.getClass();
        this.banner = banner;
        this.adapter = adapter;
        this.waterfallResult = waterfallResult;
        this.logger = logger;
        this.eventTracker = eventTracker;
        this.requestFactory = requestFactory;
        this.waterfallState = waterfallState;
    }

    /**
     * Asks the request factory for a lifecycle for the banner's placement on each call.
     */
    public final WaterfallResult buildResult(Instance.Result result) {
        AdLifecycle adLifecycle = this.requestFactory.createRequest(this.banner.getPlacementId());
        List<Instance.Result> list = CollectionsKt.listOf(result);
        WaterfallState state = this.waterfallState;
        WaterfallResult waterfallResult = this.waterfallResult;
        state.getClass();
        waterfallResult.getClass();
        list.getClass();
        adLifecycle.getClass();
        String description = state.requestSource.describe();
        waterfallResult.getClass();
        description.getClass();
        adLifecycle.getClass();
        list.getClass();
        // Copies the original waterfall result with the request source's description, the
        // single-result list and the new lifecycle.
        return WaterfallResult.copy$default(waterfallResult, description, list, adLifecycle, null, null, 16358);
    }

    @Override
    public final void onFailedToLoad(@NotNull AdapterLoadError error) {
        error.getClass();
        Instance.InstanceInfo instanceInfo = this.waterfallResult.getInstanceInfo();
        // Without a previous success there is nothing to build on, so the failure is logged at
        // error level and neither tracked nor reported to the listener.
        if (instanceInfo == null) {
            this.logger.log(Level.ERROR, () -> missingPreviousSuccessMessage());
            return;
        }
        this.logger.log(Level.INFO, () -> buildErrorMessage(error));
        // The failed entry keeps the earlier instance's information and timestamp and carries the
        // adapter error mapped to an instance error.
        WaterfallResult failedResult = buildResult(new Instance.InstanceResultLoaded(instanceInfo.information, instanceInfo.timestamp, InstanceErrorMapper.toInstanceError(error), null));
        this.eventTracker.trackRequest(failedResult);
        LoadListener listener = this.banner.getListener();
        if (listener != null) {
            // The listener always sees NoFill, whatever the adapter error's code was; the code
            // only appears in the info log.
            LoadError.NoFill noFill = LoadError.NoFill.INSTANCE;
            listener.onFailedToLoad(noFill, WaterfallResultsKt.toLoadResult(failedResult));
        }
    }

    /**
     * Same text as missingPreviousSuccessMessage; this one is used by the success path.
     */
    public static final String missingPreviousSuccessOnLoadMessage() {
        return "Network autorefresh failed. Previous success was null!";
    }

    public static final String missingPreviousSuccessMessage() {
        return "Network autorefresh failed. Previous success was null!";
    }

    public static final String buildErrorMessage(AdapterLoadError error) {
        return "Network autorefresh failed. Error: code=" + error.getCode() + ", message=" + error.getMessage();
    }

    public static final String succeededMessage() {
        return "Network autorefresh succeeded.";
    }

    @Override
    public final void onLoaded(@Nullable String subNetwork) {
        // Wraps only the sub-network into load info and delegates to the overload below.
        onLoaded(new AdapterLoadInfo(subNetwork, null, null, 6, null));
    }

    @Override
    public final void onLoaded(@NotNull AdapterLoadInfo info) {
        String creativeId;
        info.getClass();
        Instance.InstanceInfo instanceInfo = this.waterfallResult.getInstanceInfo();
        // As in the failure path, a missing previous success stops here with an error log.
        if (instanceInfo == null) {
            this.logger.log(Level.ERROR, () -> missingPreviousSuccessOnLoadMessage());
            return;
        }
        this.logger.log(Level.INFO, () -> succeededMessage());
        info.getClass();
        InternalInstanceInformation internalInstanceInformation = instanceInfo.information;
        long timestamp = instanceInfo.timestamp;
        String subNetwork = info.getSubNetwork();
        // Information, timestamp and mapping come from the earlier instance, while sub-network and
        // creative id come from this load.
        creativeId = info.getCreativeId();
        InternalInstanceInformation information = instanceInfo.information;
        information.getClass();
        // The eCPM is resolved through EcpmOverride from the new load info, the instance's
        // configured eCPM and its name.
        float ecpm = EcpmOverride.resolveEcpm(info, information.ecpm, information.name);
        MediationNetworkMapping mapping = instanceInfo.mapping;
        WaterfallResult loadedResult = buildResult(new Instance.InstanceInfo(internalInstanceInformation, timestamp, subNetwork, creativeId, ecpm, mapping));
        // The request is tracked before the banner refreshes itself with this adapter and the new
        // result.
        this.eventTracker.trackRequest(loadedResult);
        this.banner.refreshBannerByNetwork$com_weldedor_android_xmediator_core(this.adapter, loadedResult);
    }
}
