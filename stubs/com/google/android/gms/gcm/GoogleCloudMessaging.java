// Stand-in for Play services' Google Cloud Messaging client (com.google.android.gms:play-services-gcm is not
// served here): only what the older push service calls. A GCM push is the broadcast
// com.google.android.c2dm.intent.RECEIVE whose extras are the message's data; its kind is the extra
// message_type, a plain message when the extra is absent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** The kind of the received push, or null when the intent is no GCM push. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
