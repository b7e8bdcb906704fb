/*
 * Reads capping metric values from user properties and ad tracking reports. read, the MetricReader
 * entry point, computes the value synchronously through computeMetric, logs it and returns it.
 * computeMetric dispatches on the ordinal of the metric id. One id sums per-ad-type values from a
 * tracking report built with source METRICS, another gives the seconds since install, and the
 * other listed ids log a warning and yield Missing.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics;

import androidx.window.layout.util.a_2;

import com.drabenex.xmediator.core.domain.capping.domain.entities.AdTypeFilter;
import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric;
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue;
import com.drabenex.xmediator.core.domain.capping.domain.metrics.MetricReader;
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngineLog;
import com.drabenex.xmediator.core.domain.tracking.AdTrackingService;
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport;
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import app.metrics.MetricsCall;
import app.metrics.MetricsQueryCall;
import app.capping.eldania.StaticCallThunk;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertiesCappingMetrics implements MetricReader {

    @NotNull
    public final UserPropertiesManager userProperties;

    /**
     * Source of METRICS reports; buildReport is called again on every computation that needs one,
     * with nothing cached here.
     */
    @NotNull
    public final AdTrackingService tracker;

    public PropertiesCappingMetrics(@NotNull UserPropertiesManager userProperties, @NotNull AdTrackingService tracker) {
        this.userProperties = userProperties;
        this.tracker = tracker;
    }

    public final MetricValue computeMetric(Metric metric, EvaluationContext evaluationContext) {
        Number sumMetricValues;
        double doubleValue;
        XMediatorLogger xMediatorLogger;
        Date installDate;

        // The switch branches on metric.id.ordinal(), so reordering the id enum's constants would
        // change which computation each id receives.
        switch (metric.id.ordinal()) {
            case 5:
                AdTypeFilter filter = metric.matcher;
                // A metric without a matcher passes null, which sumMetricValues treats as all ad
                // types; a null sum, from an empty ad type set, becomes Missing.
                sumMetricValues = sumMetricValues(filter != null ? filter.adTypes : null);
                if (sumMetricValues != null) {
                    doubleValue = sumMetricValues.doubleValue();
                    return new MetricValue.Number(doubleValue);
                }
                return MetricValue.Missing.INSTANCE;
            case 4:
                installDate = userProperties.properties.getInstallDate();
                if (installDate != null) {
                    // Milliseconds between now and the install date, integer-divided to whole
                    // seconds; an install 90,500 ms before now gives 90.
                    return new MetricValue.Number((evaluationContext.now.getTime() - installDate.getTime()) / 1000);
                }
                // Without an install date, the tracking report's metrics window in whole seconds
                // is used as the age instead.
                AdTrackingService adTrackingService = tracker;
                GlobalStatsReport.ReportSource reportSource = GlobalStatsReport.ReportSource.METRICS;
                return new MetricValue.Number(Duration.getInWholeSeconds_impl(adTrackingService.buildReport(reportSource).metrics.window));
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                xMediatorLogger = XMediatorLogger.INSTANCE;
                // These ids are not computed here: a warning is logged and Missing is returned,
                // leaving the predicate check to decide the outcome.
                xMediatorLogger.warning_brL6HTI(CappingEngineLog.CAPPING_METRICS, new MetricsQueryCall(metric, 1));
                return MetricValue.Missing.INSTANCE;
            default:
                a_2.k();
                return null;
        }
    }

    @Override
    @Nullable
    public final Object read(@NotNull Metric metric, @NotNull EvaluationContext evaluationContext, @NotNull Continuation<? super MetricValue> continuation) {
        MetricValue computeMetric;
        XMediatorLogger xMediatorLogger;

        computeMetric = computeMetric(metric, evaluationContext);
        xMediatorLogger = XMediatorLogger.INSTANCE;
        xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_METRICS, new MetricsCall(computeMetric, metric, 1));
        return computeMetric;
    }

    public static final String returnedMessage(MetricValue metricValue, Metric metric) {
        return "Properties Metrics returned " + metricValue + " for " + metric.id;
    }

    public static final String unhandledMessage(Metric metric) {
        return "Properties Metrics received unhandled " + metric.id;
    }

    public final Double sumMetricValues(Set<? extends AdType> set) {
        Map map;
        XMediatorLogger xMediatorLogger;
        float floatValue;
        // A null set means every AdType entry; an explicitly empty set logs a warning and returns
        // null, which computeMetric turns into Missing.
        if (set == null) {
            set = CollectionsKt.toSet(AdType.getEntries());
        }
        if (set.isEmpty()) {
            xMediatorLogger = XMediatorLogger.INSTANCE;
            xMediatorLogger.warning_brL6HTI(CappingEngineLog.CAPPING_METRICS, new StaticCallThunk(10));
            return null;
        }

        AdTrackingService adTrackingService = this.tracker;
        GlobalStatsReport.ReportSource reportSource = GlobalStatsReport.ReportSource.METRICS;
        map = adTrackingService.buildReport(reportSource).metrics.valuesByAdType;
        // A report without per-ad-type values is treated as an empty map, so the sum comes out 0.0
        // instead of failing.
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        double d = 0.0;
        // Ad types absent from the map add 0, and each float is widened into the double total;
        // with map {X: 1.5f, Y: 2.0f} and set {X, Z}, the result is 1.5.
        for (AdType adType : set) {
            Float valueOf = (Float) map.get(adType);
            if (valueOf != null) {
                floatValue = valueOf.floatValue();
            } else {
                floatValue = 0.0f;
            }
            d += floatValue;
        }
        return Double.valueOf(d);
    }

    public static final String emptyAdTypesMessage() {
        return "Properties Metrics received empty adTypes for first ecpm";
    }
}
