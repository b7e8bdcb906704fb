// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
// Which response an ad came from and which adapter filled it (the stand-in fills every ad itself).
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() { return responseId; }
    public String getMediationAdapterClassName() { return "StandIn"; }

    @Override
    public String toString() { return "{ responseId: " + responseId + ", adapter: StandIn }"; }
}
