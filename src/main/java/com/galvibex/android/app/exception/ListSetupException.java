package com.galvibex.android.app.exception;

import com.galvibex.android.app.exceptions.ListNotFoundException;

/** The swipe list base's name for {@link ListNotFoundException} (a list screen set up without its list or adapter). */
public class ListSetupException extends ListNotFoundException {

    public ListSetupException(String message) {
        super(message);
    }
}
