package com.galvibex.android.app.events.model;

/** Asks the game screen to close its result dialog; animated tells whether it fades out. */
public class CloseDialogEvent {

    public final boolean animated;

    public CloseDialogEvent(boolean animated) {
        this.animated = animated;
    }
}
