package com.galvibex.android.app.gcm.command;

import android.content.Context;
import android.os.Bundle;

import com.galvibex.android.app.firebase.model.UsedPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One kind of GCM push: posts a notification whose text is the kind's message filled with the
 * push's alert arguments (alert.loc-args; an alert given as plain text is shown as it is). A tap
 * opens Home. A push sent directly carries its data as the intent's extras, one relayed by Parse as
 * a JSON object.
 */
public abstract class NotificationCommand {

    /** The kind's message, with %1$s, %2$s ... for the alert's arguments. */
    protected abstract int getMessage();

    public void execute(Context context, Bundle extras) {
        JSONObject data = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                data.put(key, extras.get(key));
            } catch (JSONException e) {
                // a key without a value is left out
            }
        }
        execute(context, data);
    }

    public void execute(Context context, JSONObject data) {
        Object alert = data.opt("alert");
        if (alert instanceof String && ((String) alert).trim().startsWith("{")) {
            try {
                alert = new JSONObject((String) alert);
            } catch (JSONException e) {
                // shown as plain text
            }
        }
        String text;
        if (alert instanceof JSONObject) {
            JSONArray locArgs = ((JSONObject) alert).optJSONArray("loc-args");
            Object[] args = new Object[Math.max(3, locArgs != null ? locArgs.length() : 0)];
            for (int i = 0; i < args.length; i++) {
                args[i] = locArgs != null ? locArgs.optString(i, "") : "";
            }
            text = context.getString(getMessage(), args);
        } else if (alert instanceof String) {
            text = (String) alert;
        } else {
            text = context.getString(getMessage(), "", "", "");
        }
        com.galvibex.android.app.firebase.model.NotificationCommand.Companion.showNotification(context, null, text, null,
                UsedPhoto.NO_PHOTO, com.galvibex.android.app.firebase.model.NotificationCommand.Companion.makeHomeActivity(context));
    }
}
