// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served here).
// The app registers the component that shows a campaign's message; campaigns come from Firebase's
// servers, which are not here, so a message reaches the component only through displayMessage().
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private FirebaseInAppMessagingDisplay display;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        this.display = display;
    }

    /** Hands a campaign's message to the registered component, as a triggered campaign would. */
    public boolean displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        if (display == null) return false;
        display.displayMessage(message, callbacks);
        return true;
    }
}
