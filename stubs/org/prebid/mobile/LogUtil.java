// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    /** Debug line. */
    public static void a(String tag, String message) { Log.d(tag, message); }

    /** Warning line. */
    public static void g(String tag, String message) { Log.w(tag, message); }
}
