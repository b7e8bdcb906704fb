/*
 * Feed entry of kind ADVERTISEMENT whose only data is the string Gson reads from the JSON key
 * ads_system.
 */
package com.galvibex.android.app.model.feed;

import com.google.gson.annotations.SerializedName;

public class FeedAdvertisement extends IFeed {

    @SerializedName("ads_system")
    private String adsSystem;

    public FeedAdvertisement() {
    }

    @Override
    public Type getType() {
        return Type.ADVERTISEMENT;
    }

    public String getAdsSystem() {
        return adsSystem;
    }
}
