package com.galvibex.android.app.exception;

/** A push message arrived without its data payload; the message holds what the push carried instead. */
public class EmptyPushDataException extends Exception {

    public EmptyPushDataException(String message) {
        super(message);
    }
}
