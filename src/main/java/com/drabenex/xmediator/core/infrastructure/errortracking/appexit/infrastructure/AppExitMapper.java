/*
 * Converts a platform ApplicationExitInfo into an XMediatorApplicationExitInfo. The reason becomes
 * an internal numeric code, the timestamp drops to seconds, and the importance maps to an
 * AppExitImportance. The trace stream is read as text capped at 10000 characters. The two message
 * helpers build log text only inside the lambdas passed to the logger.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.AppExitImportance;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.XMediatorApplicationExitInfo;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * ApplicationExitInfo exists only from Android R (API level 30), so callers must check the device
 * version before using this class.
 */
@RequiresApi(Build.VERSION_CODES.R)
public final class AppExitMapper {
    /**
     * Log category shared by the truncation debug message and the read-failure warning.
     */
    @NotNull
    public static final String TAG = Category.constructor_impl("APP-EXIT-MAPPER");

    @NotNull
    public static XMediatorApplicationExitInfo toExitModel(@NotNull ApplicationExitInfo info) {
        // Translate the platform exit reason into the internal reason code
        int reasonCode;
        // The codes line up with AppExitReasonGroups. Crash 1, native crash 2 and ANR 3 are
        // primary; user requested 6 and user stopped 7 are secondary; permission change 11 and
        // other 9 are tertiary.
        switch(info.getReason()) {
            case ApplicationExitInfo.REASON_SIGNALED:
                reasonCode = 10;
                break;
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                reasonCode = 4;
                break;
            case ApplicationExitInfo.REASON_CRASH:
                reasonCode = 1;
                break;
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                reasonCode = 2;
                break;
            case ApplicationExitInfo.REASON_ANR:
                reasonCode = 3;
                break;
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                reasonCode = 12;
                break;
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                reasonCode = 11;
                break;
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                reasonCode = 5;
                break;
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                reasonCode = 6;
                break;
            case ApplicationExitInfo.REASON_USER_STOPPED:
                reasonCode = 7;
                break;
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                reasonCode = 8;
                break;
            case ApplicationExitInfo.REASON_OTHER:
                reasonCode = 9;
                break;
            default:
                // Unlisted reasons, such as REASON_EXIT_SELF or REASON_UNKNOWN, become 99, which
                // belongs to no AppExitReasonGroups set.
                reasonCode = 99;
        }

        // getTimestamp is in milliseconds and integer division drops the remainder, so 5999
        // becomes 5.
        long timestamp = info.getTimestamp() / 1000L;
        String description = info.getDescription();
        int importanceValue = info.getImportance();
        AppExitImportance importance;
        switch(importanceValue) {
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                importance = AppExitImportance.FOREGROUND;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE:
                importance = AppExitImportance.FOREGROUND_SERVICE;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                importance = AppExitImportance.VISIBLE;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE:
                importance = AppExitImportance.PERCEPTIBLE;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                importance = AppExitImportance.SERVICE;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING:
                importance = AppExitImportance.TOP_SLEEPING;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE:
                importance = AppExitImportance.CANT_SAVE_STATE;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED:
                importance = AppExitImportance.CACHED;
                break;
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE:
                importance = AppExitImportance.GONE;
                break;
            default:
                // Any importance value outside the nine listed constants becomes UNKNOWN.
                importance = AppExitImportance.UNKNOWN;
        }

        int status = info.getStatus();
        // Read last; the result is null when the exit has no trace or when reading it failed.
        String trace = readTraceInputStream(info);
        return new XMediatorApplicationExitInfo(reasonCode, timestamp, description, importance, status, trace);
    }

    public static String readTraceInputStream(ApplicationExitInfo info) {
        // The limit counts characters, not bytes. truncationMessage writes 10000 as its own
        // literal text.
        int MAX_TRACE_STREAM_LENGTH = 10000;

        try {
            InputStream traceStream = info.getTraceInputStream();
            if (traceStream == null) {
                // An exit without a trace returns null here and logs nothing.
                return null;
            }

            try (InputStream stream = traceStream) {
                String traceContent;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192)) {
                    // readText loads the whole trace into memory before the length check, so the
                    // cap bounds only the returned string.
                    traceContent = TextStreamsKt.readText(reader);
                }

                // Oversized traces are cut down to the maximum length
                if (traceContent.length() > MAX_TRACE_STREAM_LENGTH) {
                    XMediatorLogger.INSTANCE.debug_brL6HTI(TAG, () -> truncationMessage(traceContent));
                    // A 25000-character trace returns its first 10000 characters plus the
                    // 16-character newline-and-marker suffix, 10016 characters in all.
                    return StringsKt.take(traceContent, MAX_TRACE_STREAM_LENGTH) + "\n... [truncated]";
                }

                return traceContent;
            }
        } catch (Exception exception) {
            // Any Exception from opening, decoding or reading is logged as a warning and becomes a
            // null trace, so a failed read never aborts toExitModel.
            XMediatorLogger.INSTANCE.warning_brL6HTI(TAG, () -> readFailureMessage(exception));
            return null;
        }
    }

    public static final String truncationMessage(String traceContent) {
        // Reports the length before truncation, so a 25000-character trace logs "from 25000 to
        // 10000".
        return "Trace size exceeded limit, truncating from " + traceContent.length() + " to 10000";
    }

    public static final String readFailureMessage(Exception exception) {
        // getMessage may return null, in which case the text ends in the word null.
        return "Failed to read trace input stream: " + exception.getMessage();
    }
}
