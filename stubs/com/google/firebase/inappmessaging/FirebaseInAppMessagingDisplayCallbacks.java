// Stand-in for Firebase In-App Messaging's display callbacks (com.google.firebase:firebase-inappmessaging, not served here).
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
    void impressionDetected();

    void messageClicked();

    void messageDismissed();
}
