// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.mediation.MediatedNetwork;

public interface FairBidListener {
    void mediationStarted();
    void mediationFailedToStart(String errorMessage, int errorCode);
    void onNetworkStarted(MediatedNetwork network);
    void onNetworkFailedToStart(MediatedNetwork network, String errorMessage);
}
