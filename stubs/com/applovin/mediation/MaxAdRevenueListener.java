// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
