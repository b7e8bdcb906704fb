// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
package org.prebid.mobile.rendering.bidding.data.bid;

import java.util.HashMap;

public class BidResponse {
    /** The response's id, its key in BidResponseCache. */
    public String a;
    private final HashMap<String, String> targeting = new HashMap<>();

    public BidResponse(String id) { this.a = id; }

    /** The winning bid's targeting keywords. */
    public HashMap<String, String> a() { return targeting; }
}
