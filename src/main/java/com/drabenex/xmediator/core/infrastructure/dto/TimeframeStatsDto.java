/*
 * Turns a time series of behavioral stats reports into a list of per-timeframe DTOs for
 * serialization. Mapper.fromDomain walks each report, rebuilds its per-ad-type stats under string
 * keys, converts its purchase records, and packs the session count and time totals into one
 * TimeframeStatsDto. The list keeps the order in which the report map iterates.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseStats;
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsReportTimeSeries;
import com.drabenex.xmediator.core.domain.segmentation.stats.SessionStatsReport;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeframeStatsDto {
    @SerializedName(value = "tf_id")
    private final long tfId;
    @SerializedName(value = "sc")
    private final int showCount;
    @SerializedName(value = "uat")
    private final int uniqueAdCount;
    @SerializedName(value = "utt")
    private final int usageTotal;
    @SerializedName(value = "by_type")
    @NotNull
    private final Map<String, StatsEntryDto> byType;
    @SerializedName(value = "iap")
    @NotNull
    private final List<InAppPurchaseDto> inAppPurchases;

    public TimeframeStatsDto(long tfId, int showCount, int uniqueAdCount, int usageTotal, @NotNull LinkedHashMap<String, StatsEntryDto> byType, @NotNull ArrayList<InAppPurchaseDto> inAppPurchases) {
        this.tfId = tfId;
        this.showCount = showCount;
        this.uniqueAdCount = uniqueAdCount;
        this.usageTotal = usageTotal;
        this.byType = byType;
        this.inAppPurchases = inAppPurchases;
    }

    public static final class Mapper {
        @Nullable
        public static ArrayList<TimeframeStatsDto> fromDomain(@Nullable BehavioralStatsReportTimeSeries timeSeries) {
            final ArrayList<TimeframeStatsDto> reports;
            // A null time series and a series with null reports both give null rather than an
            // empty list; an empty reports map gives an empty list.
            final var timeSeriesReports = timeSeries != null ? timeSeries.reports : null;
            if (timeSeriesReports != null) {
                reports = new ArrayList<>(timeSeriesReports.size());
                for (final var entry : timeSeriesReports.entrySet()) {
                    // Each report value supplies both sessionStats and purchases; neither is
                    // null-checked, so a null in either throws NullPointerException.
                    final SessionStatsReport sessionStats = entry.getValue().sessionStats;
                    // Ad types are keyed by their serialized value
                    final LinkedHashMap<String, SessionStatsReport.AdTypeStats> statsByTypeName =
                            new LinkedHashMap<>(MapsKt.mapCapacity(sessionStats.getAdTypeStats().size()));
                    // If two ad types return the same getValue() string, the later entry
                    // overwrites the earlier one.
                    for (final var adTypeEntry : sessionStats.getAdTypeStats().entrySet()) {
                        statsByTypeName.put(adTypeEntry.getKey().getValue(), adTypeEntry.getValue());
                    }
                    // This second pass turns each AdTypeStats into a StatsEntryDto under the same
                    // key; mapCapacity presizes the map so the copy needs no rehash.
                    final LinkedHashMap<String, StatsEntryDto> byType =
                            new LinkedHashMap<>(MapsKt.mapCapacity(statsByTypeName.size()));
                    for (final var typeEntry : statsByTypeName.entrySet()) {
                        final var adTypeStats = typeEntry.getValue();
                        byType.put(typeEntry.getKey(), new StatsEntryDto(
                                adTypeStats.getImpressions(),
                                adTypeStats.getSumEcpm(),
                                adTypeStats.getCloses(),
                                adTypeStats.getSumDuration()
                        ));
                    }
                    final var records = entry.getValue().purchases.getRecords();
                    final ArrayList<InAppPurchaseDto> inAppPurchases =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                    for (final PurchaseStats purchase : records) {
                        // The purchase stats keep no unconsumed count, so it is left out.
                        inAppPurchases.add(new InAppPurchaseDto(
                                purchase.getSku(),
                                purchase.getCount(),
                                purchase.getAmount(),
                                null
                        ));
                    }
                    // The entry key becomes tf_id. "sc" gets the session count, while "uat" and
                    // "utt" get the active and total time divided by 1000 and narrowed to int; for
                    // example, an active time of 125,400 gives 125.
                    final var timeframeStatsDto = new TimeframeStatsDto(
                            entry.getKey(),
                            sessionStats.getSessionCount(),
                            (int) (sessionStats.getActiveTime() / 1000),
                            (int) (sessionStats.getTotalTime() / 1000),
                            byType,
                            inAppPurchases
                    );
                    reports.add(timeframeStatsDto);
                }
            } else reports = null;
            return reports;
        }
    }
}
