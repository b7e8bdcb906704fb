// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
package com.yandex.mobile.ads.common;

import java.util.Map;

public class AdRequestConfiguration {
    private final String adUnitId;
    private final Map<String, String> parameters;
    private final String biddingData;

    AdRequestConfiguration(String adUnitId, Map<String, String> parameters, String biddingData) {
        this.adUnitId = adUnitId;
        this.parameters = parameters;
        this.biddingData = biddingData;
    }

    public String getAdUnitId() { return adUnitId; }
    public Map<String, String> getParameters() { return parameters; }
    public String getBiddingData() { return biddingData; }

    public static class Builder {
        private final String adUnitId;
        private Map<String, String> parameters;
        private String biddingData;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public Builder setParameters(Map<String, String> parameters) { this.parameters = parameters; return this; }
        public Builder setBiddingData(String biddingData) { this.biddingData = biddingData; return this; }
        public AdRequestConfiguration build() { return new AdRequestConfiguration(adUnitId, parameters, biddingData); }
    }
}
