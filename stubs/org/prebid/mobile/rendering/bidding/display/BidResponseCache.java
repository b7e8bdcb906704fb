// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile.rendering.bidding.display;

import java.util.HashMap;

public final class BidResponseCache {
    /** Cached bid responses by response id. */
    public static final HashMap<String, Object> a = new HashMap<>();
    private static final BidResponseCache instance = new BidResponseCache();

    private BidResponseCache() {}

    public static BidResponseCache a() { return instance; }
}
