package com.sinch.verification;

/** Stand-in (see SinchVerification): one phone's verification. */
public interface Verification {
    void initiate();

    void verify(String code);
}
