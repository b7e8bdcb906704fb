/*
 * Reads a list of Notification entries from the reply's result; the list starts empty and the
 * getter returns that same instance.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Notification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNotificationsResponse extends BaseResponse {
    @SerializedName("result")
    private List<Notification> notifications = new ArrayList<>();

    public List<Notification> getNotifications() {
        return notifications;
    }
}
