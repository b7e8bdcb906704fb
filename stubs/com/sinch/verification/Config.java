package com.sinch.verification;

import android.content.Context;

/** Stand-in (see SinchVerification): the verification's settings, as built by config(). */
public final class Config {
    public final String applicationKey;
    public final Context context;

    Config(String applicationKey, Context context) {
        this.applicationKey = applicationKey;
        this.context = context;
    }
}
