package com.galvibex.android.app.event.ui;

/**
 * Posted on the default EventBus when the battle energy of the user's progress bar
 * (UserProgressView) is tapped (clicked true), or when it shook because there was not enough
 * energy (clicked false).
 */
public class EnergyClickEvent {

    private final boolean clicked;

    public EnergyClickEvent(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }
}
