// Stand-in for Microsoft Clarity (com.microsoft.clarity:clarity, not served here): session recording is
// started only in the sense that the configuration is accepted and kept; nothing is recorded or sent.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private static ClarityConfig config;

    private Clarity() {}

    public static boolean initialize(Context context, ClarityConfig clarityConfig) {
        if (clarityConfig == null || clarityConfig.projectId == null || clarityConfig.projectId.isEmpty()) {
            return false;
        }
        config = clarityConfig;
        return true;
    }
}
