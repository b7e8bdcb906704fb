package com.sinch.verification;

/** Stand-in (see SinchVerification): what initiate() reports, the phone the code went to. */
public final class InitiationResult {
    public final String phone;

    public InitiationResult(String phone) {
        this.phone = phone;
    }
}
