// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served here): only what the
// SDK's UMP consent provider calls.
// The consent form is ConsentFormActivity; it is shown only where consent is required (or, for the privacy options
// form, where privacy options are), and its dismissal is reported with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;
    static ConsentForm.OnConsentFormDismissedListener pendingForm;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.status == ConsentInformation.Status.REQUIRED) showForm(activity, listener);
        else new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required")));
        }
    }

    private static void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        pendingForm = listener;
        activity.startActivity(new Intent(activity, ConsentFormActivity.class));
    }

    /** The form was answered (consent given or not) and closed. */
    static void formAnswered() {
        getConsentInformation(null).status = ConsentInformation.Status.OBTAINED;
        ConsentForm.OnConsentFormDismissedListener listener = pendingForm;
        pendingForm = null;
        if (listener != null) listener.onConsentFormDismissed(null);
    }
}
