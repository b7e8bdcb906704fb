package com.galvibex.android.app.util;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.model.ScreenName;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reports a share the user made on the share screens (to a chat, to all followers, to another app)
 * to the backend's event log (logGameEvent, event "share" with the share's details), and counts the
 * user's shares in the preferences ("pref_shares_count"). A failed report is dropped.
 */
public final class ShareEventLogger {

    static final String PREF_SHARES_COUNT = "pref_shares_count";

    private ShareEventLogger() {
    }

    public static void log(SharedPrefsHelper prefs, ApiNewService api, int gameId, String type, int userId, String battleId,
                           int destination, int chatType, String actionComponent, ScreenName screenName) {
        if (prefs != null) {
            prefs.putInt(PREF_SHARES_COUNT, prefs.getInt(PREF_SHARES_COUNT) + 1);
        }
        JsonObject value = new JsonObject();
        value.addProperty("gameId", gameId);
        value.addProperty("type", type);
        value.addProperty("userId", userId);
        value.addProperty("battleId", battleId);
        value.addProperty("destination", destination);
        value.addProperty("chatType", chatType);
        value.addProperty("actionComponent", actionComponent);
        value.addProperty("screen", screenName != null ? screenName.getScreen() : null);
        if (api != null) {
            ApiClient.execute(api.logGameEvent(new ShareEventRequest(value.toString())), new ApiClient.ResponseCallback<Object>() {
            });
        }
    }

    /** logGameEvent with the share's details as its value. */
    static final class ShareEventRequest extends BaseJsonRpcRequest {

        ShareEventRequest(String eventValue) {
            super(new Params(eventValue));
        }

        @Override
        public String getMethod() {
            return "logGameEvent";
        }

        static final class Params extends BaseJsonRpcRequest.Params {
            @SerializedName("eventName")
            final String eventName = "share";
            @SerializedName("eventValue")
            final String eventValue;

            Params(String eventValue) {
                this.eventValue = eventValue;
            }
        }
    }
}
