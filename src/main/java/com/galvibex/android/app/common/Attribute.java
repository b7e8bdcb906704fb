package com.galvibex.android.app.common;

/** The older onboarding screens' name for {@link Emoticons}: its constants are the Emoticons ones. */
public final class Attribute {

    public static final Emoticons RAISING_HANDS = Emoticons.RAISING_HANDS;

    private Attribute() {}
}
