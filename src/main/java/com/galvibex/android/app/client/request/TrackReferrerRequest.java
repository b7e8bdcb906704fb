/*
 * Carries an advertising id, a referrer URL and two timestamps: the installation time and the
 * referrer time.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class TrackReferrerRequest {

    @SerializedName("advertising_id")
    private String mAdvertisingId;

    @SerializedName("referrer_url")
    private String mReferrerUrl;

    @SerializedName("referrer_timestamp")
    private Long mReferrerTimestamp;

    @SerializedName("installation_timestamp")
    private Long mInstallationTimestamp;

    /**
     * The arguments come as installation then referrer timestamp, the reverse of the field order;
     * both longs are boxed into Long fields.
     */
    public TrackReferrerRequest(String advertisingId, String referrerUrl, long installationTimestamp, long referrerTimestamp) {
        mAdvertisingId = advertisingId;
        mReferrerUrl = referrerUrl;
        mInstallationTimestamp = installationTimestamp;
        mReferrerTimestamp = referrerTimestamp;
    }
}
