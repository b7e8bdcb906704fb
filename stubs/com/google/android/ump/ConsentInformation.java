// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served here): only what the
// SDK's UMP consent provider calls.
// The device's consent state, kept in memory: an info update places the user in a region (only a debug geography
// places one in the EEA or a regulated US state, where consent is required); the form (ConsentFormActivity)
// records the user's answer. Ads may be requested once consent is not required or the form was answered.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    enum Status { UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED }

    Status status = Status.UNKNOWN;
    private PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                onFailure.onConsentInfoUpdateFailure(new FormError(1, "The activity is finishing"));
                return;
            }
            int geography = parameters.debugSettings == null ? ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED
                    : parameters.debugSettings.debugGeography;
            boolean regulated = geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
                    || geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_REGULATED_US_STATE;
            if (!regulated) status = Status.NOT_REQUIRED;
            else if (status != Status.OBTAINED) status = Status.REQUIRED;
            privacyOptions = regulated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() { return status == Status.NOT_REQUIRED || status == Status.OBTAINED; }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return privacyOptions; }

    public void reset() {
        status = Status.UNKNOWN;
        privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
