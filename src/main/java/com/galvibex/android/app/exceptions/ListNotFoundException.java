package com.galvibex.android.app.exceptions;

/**
 * Thrown by the list screens' base (ListActivity.setAdapter) when the layout has no list or the
 * adapter handed to it is null: a slip in the screen's setup, not a runtime condition.
 */
public class ListNotFoundException extends RuntimeException {

    public ListNotFoundException(String message) {
        super(message);
    }
}
