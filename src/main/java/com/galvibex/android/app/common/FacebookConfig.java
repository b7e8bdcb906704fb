package com.galvibex.android.app.common;

/** The older screens' name for {@link FacebookConstants}. */
public class FacebookConfig extends FacebookConstants {

    private FacebookConfig() {}
}
