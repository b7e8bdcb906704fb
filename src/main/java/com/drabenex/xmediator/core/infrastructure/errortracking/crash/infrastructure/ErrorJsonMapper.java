package com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure;

import com.drabenex.xmediator.core.domain.initialization.entities.AbTest;
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for converting error reports to/from JSON format.
 *
 * <p>This Java implementation provides JSON serialization and deserialization
 * for error report entities and their components.</p>
 */
public final class ErrorJsonMapper {

    /**
     * Converts an error report to JSON object.
     *
     * @param errorReport the error report to convert
     * @return JSON representation of the error report
     * @throws JSONException if conversion fails
     */
    @NotNull
    public static JSONObject toJson(@NotNull ErrorReport errorReport) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", errorReport.id);
        // Key names here must match the ones fromJson reads back, or saved reports lose fields on
        // reload.
        json.put("timestamp_seconds", errorReport.timestamp);
        json.put("type", errorReport.type);
        // putOpt leaves the key out entirely when the value is null, so absent optional fields do
        // not appear in the stored JSON.
        json.putOpt("threads_count", errorReport.threadCount);
        json.putOpt("component", errorReport.component);
        json.putOpt("message", errorReport.message);
        json.putOpt("stacktrace", errorReport.stacktrace);
        Set<String> toggles = errorReport.toggles;
        json.putOpt("toggles", toggles != null ? new JSONArray(toggles) : null);
        List<AbTest> abTests = errorReport.abTests;
        json.putOpt("ab_tests", abTests != null ? toJsonArray(abTests) : null);
        return json;
    }

    /**
     * Converts a list of AB tests to JSON array.
     *
     * @param abTests the list of AB tests to convert
     * @return JSON array representation of the AB tests
     * @throws JSONException if conversion fails
     */
    @NotNull
    public static JSONArray toJsonArray(@NotNull List<AbTest> abTests) throws JSONException {
        JSONArray array = new JSONArray();
        for (AbTest abTest : abTests) {
            JSONObject abTestJson = new JSONObject();
            abTestJson.put("id", abTest.id);
            abTestJson.put("type", abTest.type);
            abTestJson.put("name", abTest.name);
            abTestJson.put("group", abTest.group);
            array.put(abTestJson);
        }
        return array;
    }

    /**
     * Creates an error report from JSON object.
     *
     * @param json the JSON object to convert
     * @param defaultTimestamp the default timestamp to use if not present
     * @return the error report created from JSON
     * @throws JSONException if conversion fails
     */
    @NotNull
    public static ErrorReport fromJson(@NotNull JSONObject json, long defaultTimestamp) throws JSONException {
        // id and type are required: getString throws JSONException when either is missing, which
        // fails the whole report.
        String id = json.getString("id");
        String type = json.getString("type");
        // Files without "timestamp_seconds" take the caller's default instead.
        long timestamp = json.optLong("timestamp_seconds", defaultTimestamp);
        String component = json.optString("component", null);
        String message = json.optString("message", null);
        // optInt yields 0 when the key is missing, so threadCount is never null after loading.
        Integer threadCount = json.optInt("threads_count");
        String stacktrace = json.optString("stacktrace", null);
        Set<String> toggles = getToggles(json.optJSONArray("toggles"));
        List<AbTest> abTests;
        JSONArray abTestsArray = json.optJSONArray("ab_tests");
        // A missing "ab_tests" stays null, which is kept apart from an empty array; an empty array
        // gives an empty list.
        if (abTestsArray != null) {
            abTests = new ArrayList<>();
            for (int i = 0, n = abTestsArray.length(); i < n; i++) {
                JSONObject abTestJson = abTestsArray.getJSONObject(i);
                // id, name and group are required for each entry, so one malformed entry throws
                // for the whole report; only type falls back, to "placement".
                long abTestId = abTestJson.getLong("id");
                String abTestType = abTestJson.optString("type", "placement");
                String abTestName = abTestJson.getString("name");
                String abTestGroup = abTestJson.getString("group");
                abTests.add(new AbTest(abTestId, abTestType, abTestName, abTestGroup));
            }
        } else {
            abTests = null;
        }
        return new ErrorReport(id, type, timestamp,
                component,
                message,
                threadCount,
                stacktrace,
                toggles,
                abTests);
    }

    /**
     * Collects into a set, so a repeated toggle name keeps one entry; null input gives null,
     * matching a report saved without toggles.
     */
    @Nullable
    public static Set<String> getToggles(@Nullable JSONArray array) {
        if (array != null) {
            return SequencesKt.toSet(SequencesKt.map(
                    CollectionsKt.asSequence(RangesKt.until(0, array.length())),
                    index -> getStringAt(array, index)
            ));
        } else {
            return null;
        }
    }

    /**
     * optString turns non-string elements into text rather than throwing.
     */
    public static String getStringAt(JSONArray jsonArray, int index) {
        return jsonArray.optString(index);
    }
}
