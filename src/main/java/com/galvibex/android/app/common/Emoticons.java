/*
 * Maps each named emoticon to a fixed Unicode string written as UTF-16 escapes. getCode and
 * getValue return the same field, so either can be used. Some constants share identical escapes,
 * such as BICEPS and SKILLS, or IN_TOP, MASTER and WINNING_CUP.
 */
package com.galvibex.android.app.common;

/**
 * Emoticons together with their unicode values.
 */
public enum Emoticons {

    BICEPS("\uD83D\uDCAA"),
    HINT_UNLOCKED_COVER("\uD83D\uDC4F\uD83C\uDF89"),
    HINT_FOLLOW_FRIENDS("\uD83D\uDC6B"),
    SKILLS("\uD83D\uDCAA"),
    COOLER_PROFILE("\uD83D\uDE0E"),
    IN_TOP("\uD83C\uDFC6"),
    /**
     * The string starts with a space, as WRITING_HAND's does, so it brings its own gap when
     * appended to text.
     */
    EARN_STARS(" \u2B50\ufe0f"),
    MASTER("\uD83C\uDFC6"),
    RAISING_HANDS("\uD83D\uDE4C"),
    PARTY_POPPER("\uD83C\uDF89"),
    HAND_DOWN("\uD83D\uDC47"),
    HEART("\u2764\ufe0f"),
    COMMENT("\ud83d\udcac"),
    THUMBSUP("\uD83D\uDC4D"),
    SCREAMING("\uD83D\uDE31"),
    SWORDS("\u2694\ufe0f"),
    GIFT("\uD83C\uDF81"),
    WRITING_HAND(" \u270d\ufe0f"),
    POOP("\uD83D\uDCA9"),
    WINNING_CUP("\uD83C\uDFC6");

    private final String code;

    Emoticons(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    /** The older code's name for {@link #getCode()}. */
    public String getValue() {
        return code;
    }
}
