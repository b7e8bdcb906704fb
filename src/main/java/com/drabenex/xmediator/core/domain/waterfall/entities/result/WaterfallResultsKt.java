/*
 * Turns a finished waterfall result into the LoadResult given to API callbacks, and adjusts a
 * loaded instance with values an adapter reports on load or on impression. toLoadResult maps each
 * instance by its subtype into a failure, success or unused entry, keeping the input order.
 * withLoadEcpm and withImpressionEcpm return a copy carrying the reported ecpm and sub network, or
 * the same instance when no ecpm was reported. Both log a sub network swap with text built by
 * describeSubNetworkReplacement.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result;

import com.drabenex.xmediator.core.api.entities.InstanceError;
import com.drabenex.xmediator.core.api.entities.InstanceInformation;
import com.drabenex.xmediator.core.api.entities.InstanceResult;
import com.drabenex.xmediator.core.api.entities.LoadResult;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo;
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallLogTags;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class WaterfallResultsKt {
    /**
     * Converts a {@link WaterfallResult} into the {@link LoadResult} handed to the API callbacks.
     */
    @NotNull
    public static final LoadResult toLoadResult(@NotNull WaterfallResult waterfallResult) {
        String placementId = waterfallResult.getPlacementId();
        Iterable<Instance> instances = waterfallResult.getInstances();
        // Uses the collection's size as the initial capacity when instances is a Collection,
        // otherwise 10. One result is added per instance, so the output keeps the input's length
        // and order.
        ArrayList<InstanceResult> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instances, 10));
        for (Instance instance : instances) {
            InstanceResult result;
            // Instances of this subtype carry a latency and an error and are reported as failures,
            // and the last Failure argument is always null here.
            if (instance instanceof Instance.InstanceResultLoaded) {
                Instance.InstanceResultLoaded failed = (Instance.InstanceResultLoaded) instance;
                InternalInstanceInformation descriptor = failed.getInformation();
                InstanceInformation information = new InstanceInformation(descriptor.id, descriptor.name, descriptor.classname, descriptor.ecpm);
                long elapsedTime = failed.latency;
                InstanceError error = failed.error;
                result = new InstanceResult.Failure(information, elapsedTime, error, null);
            } else if (instance instanceof Instance.InstanceInfo) {
                Instance.InstanceInfo loaded = (Instance.InstanceInfo) instance;
                InternalInstanceInformation descriptor = loaded.getInformation();
                // The information keeps the descriptor's ecpm while loadedEcpm is the instance's
                // own. After withLoadEcpm applies a reported 2.5 over a descriptor ecpm of 1.0,
                // the success carries both values.
                InstanceInformation information = new InstanceInformation(descriptor.id, descriptor.name, descriptor.classname, descriptor.ecpm);
                long elapsedTime = loaded.latency;
                String subNetwork = loaded.subNetwork;
                String creativeId = loaded.creativeId;
                float loadedEcpm = loaded.ecpm;
                InstanceWaterfallOrigin origin = descriptor.origin;
                String originPlacementId = origin != null ? origin.placementId : null;
                String mediation = descriptor.mediationKey.getValue();
                result = new InstanceResult.Success(information, elapsedTime, subNetwork, creativeId, loadedEcpm,
                        originPlacementId, mediation, null);
            } else {
                // Any subtype other than the three handled ones throws
                // NoWhenBranchMatchedException, so a new Instance subtype needs its own branch
                // here.
                if (!(instance instanceof Instance.Unused)) {
                    throw new NoWhenBranchMatchedException();
                }
                InternalInstanceInformation descriptor = ((Instance.Unused) instance).getInformation();
                InstanceInformation information = new InstanceInformation(descriptor.id, descriptor.name, descriptor.classname, descriptor.ecpm);
                result = new InstanceResult.Unused(information);
            }
            results.add(result);
        }
        // The lifecycle id, not the placement, identifies the load.
        String requestId = waterfallResult.getLifecycle().getLifecycleId();
        Map<String, Object> extras = waterfallResult.getExtras();
        return new LoadResult(placementId, results, requestId, extras);
    }

    /**
     * Builds the debug text for an impression. A reported_sub_network extra that is absent or not
     * a String prints as null, so sub network a with an extra of 5 gives subNetwork=a was replaced
     * by reported_sub_network=null.
     */
    public static final String describeSubNetworkReplacement(Instance.InstanceInfo instanceInfo,
            AdapterImpressionInfo adapterImpressionInfo) {
        StringBuilder builder = new StringBuilder("subNetwork=").append(instanceInfo.subNetwork)
                .append(" was replaced by reported_sub_network=");
        Object reportedSubNetwork = adapterImpressionInfo.getExtras().get("reported_sub_network");
        return builder.append(reportedSubNetwork instanceof String ? (String) reportedSubNetwork : null).toString();
    }

    public static final String describeSubNetworkReplacement(Instance.InstanceInfo instanceInfo,
            AdapterLoadInfo adapterLoadInfo) {
        return "subNetwork=" + instanceInfo.subNetwork + " was replaced by reported_sub_network="
                + adapterLoadInfo.getSubNetwork();
    }

    /**
     * Overrides the instance's ecpm with the one reported on load, also taking the reported
     * sub network and creative id when present.
     * @param adapterLoadInfo the load info which may contain the reported ecpm.
     */
    public static final Instance.InstanceInfo withLoadEcpm(Instance.InstanceInfo instanceInfo,
            AdapterLoadInfo adapterLoadInfo) {
        Map<String, Object> extras;
        Object reportedEcpmValue;
        String reportedEcpmText;
        Float reportedEcpm;
        // Each guard falls through to null: a null load info, null extras, no reported_ecpm entry,
        // or text that is not a float. The value is read through toString, so a String 2.75 gives
        // 2.75 and a number 3 gives 3.0. A value of abc gives null, and the instance is returned
        // unchanged.
        if (adapterLoadInfo != null && (extras = adapterLoadInfo.getExtras()) != null
                && (reportedEcpmValue = extras.get("reported_ecpm")) != null
                && (reportedEcpmText = reportedEcpmValue.toString()) != null) {
            reportedEcpm = StringsKt.toFloatOrNull(reportedEcpmText);
        } else {
            reportedEcpm = null;
        }
        if (reportedEcpm != null) {
            float ecpm = reportedEcpm;
            String subNetwork;
            // adapterLoadInfo is non-null here because reportedEcpm is only set when it is. A
            // reported sub network replaces the existing one and is logged; otherwise the old one
            // is kept.
            if (adapterLoadInfo.getSubNetwork() != null) {
                XMediatorLogger.INSTANCE.debug_brL6HTI(WaterfallLogTags.getCATEGORY(),
                        () -> describeSubNetworkReplacement(instanceInfo, adapterLoadInfo));
                subNetwork = adapterLoadInfo.getSubNetwork();
            } else {
                subNetwork = instanceInfo.subNetwork;
            }
            String creativeId = adapterLoadInfo.getCreativeId();
            // Information, latency and mapping are carried over, and the creative id falls back to
            // the existing one when the load info reports none.
            return instanceInfo.copy(instanceInfo.getInformation(), instanceInfo.latency, subNetwork,
                    creativeId == null ? instanceInfo.creativeId : creativeId, ecpm, instanceInfo.mapping);
        }
        return instanceInfo;
    }

    /**
     * Overrides the instance's ecpm with the one reported on impression, also taking the reported
     * sub network when present.
     * @param adapterImpressionInfo the impression info which may contain the reported ecpm.
     */
    public static final Instance.InstanceInfo withImpressionEcpm(Instance.InstanceInfo instanceInfo,
            AdapterImpressionInfo adapterImpressionInfo) {
        // Unlike the load path, the ecpm comes from the impression info's own getter rather than
        // from extras, and the creative id is never replaced.
        Float reportedEcpm = adapterImpressionInfo.getEcpm();
        if (reportedEcpm != null) {
            float ecpm = reportedEcpm;
            Object reportedSubNetwork = adapterImpressionInfo.getExtras().get("reported_sub_network");
            String subNetwork = null;
            // Only a String extra replaces the sub network. An absent or non-String value, such as
            // a number, keeps the existing one.
            if (reportedSubNetwork instanceof String) {
                XMediatorLogger.INSTANCE.debug_brL6HTI(WaterfallLogTags.getCATEGORY(),
                        () -> describeSubNetworkReplacement(instanceInfo, adapterImpressionInfo));
                Object replacement = adapterImpressionInfo.getExtras().get("reported_sub_network");
                if (replacement instanceof String) {
                    subNetwork = (String) replacement;
                }
            } else {
                subNetwork = instanceInfo.subNetwork;
            }
            return instanceInfo.copy(instanceInfo.getInformation(), instanceInfo.latency, subNetwork,
                    instanceInfo.creativeId, ecpm, instanceInfo.mapping);
        }
        return instanceInfo;
    }
}
