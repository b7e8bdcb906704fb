package com.galvibex.android.app.common;

/** The older onboarding screens' name for {@link Emoticons}: its constants are the Emoticons ones. */
public final class Emoji {

    public static final Emoticons RAISING_HANDS = Emoticons.RAISING_HANDS;
    public static final Emoticons PARTY_POPPER = Emoticons.PARTY_POPPER;

    private Emoji() {}
}
