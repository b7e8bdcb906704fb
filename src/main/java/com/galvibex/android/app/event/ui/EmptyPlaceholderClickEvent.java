package com.galvibex.android.app.event.ui;

/**
 * Posted on the default EventBus when the empty placeholder's button of a rankings list is tapped
 * (the list has no played games yet); the screen showing the list decides what follows.
 */
public class EmptyPlaceholderClickEvent {

    private final boolean clicked;

    public EmptyPlaceholderClickEvent(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }
}
