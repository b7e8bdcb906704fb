package com.galvibex.android.app.client.rpc.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the server what the user did with a social push notification: its uuid and the action
 * (dismissed or opened), as notification.trackSocialNotification takes them.
 */
public class DismissNotificationRequest extends BaseJsonRpcRequest {

    public DismissNotificationRequest(String notificationId, DismissAction action) {
        super(Params.create(notificationId, action));
    }

    @Override
    @NonNull
    public String getMethod() {
        return "notification.trackSocialNotification";
    }

    /** What happened to the notification; a swiped-away one is dismissed. */
    public enum DismissAction {
        DISMISSED("dismissed"),
        OPENED("opened");

        private final String status;

        DismissAction(String status) {
            this.status = status;
        }

        public static DismissAction defaultAction() {
            return DISMISSED;
        }
    }

    static class Params extends BaseJsonRpcRequest.Params {

        @SerializedName("notificationUuid")
        String notificationUuid;

        @SerializedName("status")
        String status;

        static Params create(String notificationId, DismissAction action) {
            Params params = new Params();
            params.notificationUuid = notificationId;
            params.status = action.status;
            return params;
        }
    }
}
