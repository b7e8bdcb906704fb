// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging is not
// served here): the data payload of one push, as FirebaseMessagingService (stand-in) received it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
