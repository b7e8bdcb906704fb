/*
 * Converts analytics error records of type g.e to and from JSON objects keyed name, type and
 * reason. The enum kind is stored as an integer code, and the two private a overloads map it each
 * way, so writing a record and reading it back restores its kind. Reading catches any failure and
 * returns null, while writing rethrows any failure unchecked.
 */
package io.bidmachine.analytics.internal.C;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public abstract class e {
    /**
     * Codes group by family: 21xx for monitor kinds, 22xx for reader kinds and 2000 for UNKNOWN;
     * for example, READER_NO_ACCESS is written as 2203.
     */
    private static final int a(io.bidmachine.analytics.internal.g.e.a_2 type) {
        switch (type) {
            case MONITOR_INVALID:
                return 2100;
            case MONITOR_NO_CONTENT:
                return 2101;
            case MONITOR_BAD_CONTENT:
                return 2102;
            case READER_INVALID:
                return 2200;
            case READER_NO_CONTENT:
                return 2201;
            case READER_BAD_CONTENT:
                return 2202;
            case READER_NO_ACCESS:
                return 2203;
            case UNKNOWN:
                return 2000;
            default:
                androidx.window.layout.util.a_2.k();
                return 0;
        }
    }

    /**
     * Inverse of the code table. Any code not listed, such as 2000 or 9999, falls back to UNKNOWN
     * instead of failing.
     */
    private static final io.bidmachine.analytics.internal.g.e.a_2 a(int code) {
        if (code == 2100) {
            return io.bidmachine.analytics.internal.g.e.a_2.MONITOR_INVALID;
        }
        if (code == 2101) {
            return io.bidmachine.analytics.internal.g.e.a_2.MONITOR_NO_CONTENT;
        }
        if (code == 2102) {
            return io.bidmachine.analytics.internal.g.e.a_2.MONITOR_BAD_CONTENT;
        }
        if (code == 2200) {
            return io.bidmachine.analytics.internal.g.e.a_2.READER_INVALID;
        }
        if (code == 2201) {
            return io.bidmachine.analytics.internal.g.e.a_2.READER_NO_CONTENT;
        }
        if (code == 2202) {
            return io.bidmachine.analytics.internal.g.e.a_2.READER_BAD_CONTENT;
        }
        if (code == 2203) {
            return io.bidmachine.analytics.internal.g.e.a_2.READER_NO_ACCESS;
        }
        return io.bidmachine.analytics.internal.g.e.a_2.UNKNOWN;
    }

    /**
     * name and type are required, so a missing key or a non-integer type throws and the method
     * returns null. reason is read with optString, so its absence does not fail the read.
     */
    public static final io.bidmachine.analytics.internal.g.e a(JSONObject json) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(new io.bidmachine.analytics.internal.g.e(json.getString("name"),
                    a(json.getInt("type")), json.optString("reason")));
        } catch (Throwable failure) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(failure));
        }
        return (io.bidmachine.analytics.internal.g.e) (Result.isFailure_impl(result) ? null : result);
    }

    public static final JSONObject a(io.bidmachine.analytics.internal.g.e error) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", error.a());
            json.put("type", a(error.c()));
            json.put("reason", error.b());
            return json;
        } catch (Throwable failure) {
            // Any failure from building the JSON reaches the caller as the original throwable, not
            // wrapped.
            throw sneakyThrow(failure);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
