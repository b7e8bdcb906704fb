package com.mbridge.msdk.config.component.info.provider;

import java.util.Map;

/**
 * Stand-in for Mintegral's (MBridge) component-info provider (the ad SDK is not served by Maven
 * Central). Only the member the app's code calls: b takes the arguments a listener forwards; no
 * Mintegral component runs here, so they are accepted and nothing more.
 */
public final class a_2 {
    private a_2() {
    }

    public static void b(Map args) {
    }
}
