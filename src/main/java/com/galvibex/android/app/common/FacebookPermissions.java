package com.galvibex.android.app.common;

/** The older screens' name for {@link FacebookConstants}. */
public class FacebookPermissions extends FacebookConstants {

    private FacebookPermissions() {}
}
