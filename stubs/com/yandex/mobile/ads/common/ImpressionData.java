// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
package com.yandex.mobile.ads.common;

public class ImpressionData {
    private final String rawData;

    public ImpressionData(String rawData) { this.rawData = rawData; }

    public String getRawData() { return rawData; }
}
