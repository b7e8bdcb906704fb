package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

/**
 * Stand-in for a listener of Mintegral's (MBridge) ad SDK, not served by Maven Central: the
 * component-info provider hands its arguments to it as a map. Only the member the app's code
 * implements (unnamed.ComposeHelpers).
 */
public interface a_2 {
    void a(Map args);
}
