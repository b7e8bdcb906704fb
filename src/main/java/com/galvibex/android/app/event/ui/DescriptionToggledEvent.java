package com.galvibex.android.app.event.ui;

/**
 * Posted on the default EventBus by a battle card of the game screen when the user opens (true) or
 * closes (false) the battle's description.
 */
public class DescriptionToggledEvent {

    public final boolean expanded;

    public DescriptionToggledEvent(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
