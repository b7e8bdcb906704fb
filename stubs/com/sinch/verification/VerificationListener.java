package com.sinch.verification;

/** Stand-in (see SinchVerification): the verification's callbacks. */
public interface VerificationListener {
    void onInitiated(InitiationResult result);

    void onInitiationFailed(Exception exception);

    void onVerified();

    void onVerificationFailed(Exception exception);

    void onVerificationFallback();
}
