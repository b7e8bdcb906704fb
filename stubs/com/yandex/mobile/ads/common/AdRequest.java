// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
package com.yandex.mobile.ads.common;

import java.util.Map;

public class AdRequest {
    private final Map<String, String> parameters;
    private final String biddingData;

    AdRequest(Map<String, String> parameters, String biddingData) {
        this.parameters = parameters;
        this.biddingData = biddingData;
    }

    public Map<String, String> getParameters() { return parameters; }
    public String getBiddingData() { return biddingData; }

    public static class Builder {
        private Map<String, String> parameters;
        private String biddingData;

        public Builder setParameters(Map<String, String> parameters) { this.parameters = parameters; return this; }
        public Builder setBiddingData(String biddingData) { this.biddingData = biddingData; return this; }
        public AdRequest build() { return new AdRequest(parameters, biddingData); }
    }
}
