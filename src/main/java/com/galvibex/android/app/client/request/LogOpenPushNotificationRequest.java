/*
 * Carries a single notification id string, serialized under the key notification_id, with no other
 * fields.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class LogOpenPushNotificationRequest {

    @SerializedName("notification_id")
    private String mNotificationId;

    public LogOpenPushNotificationRequest(String notificationId) {
        mNotificationId = notificationId;
    }
}
