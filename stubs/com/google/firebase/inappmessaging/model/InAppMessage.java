// Stand-in for Firebase In-App Messaging's message (com.google.firebase:firebase-inappmessaging, not served
// here): an image message of a campaign with the campaign's key/value data.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class InAppMessage {
    private final String campaignId;
    private final String imageUrl;
    private final Map<String, String> data;

    public InAppMessage(String campaignId, String imageUrl, Map<String, String> data) {
        this.campaignId = campaignId;
        this.imageUrl = imageUrl;
        this.data = data;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Map<String, String> getData() {
        return data;
    }
}
