package com.galvibex.android.app.event.ui;

/** A battle dialog's description was expanded (true) or collapsed (false). */
public class DescriptionToggledEvent {

    public final boolean expanded;

    public DescriptionToggledEvent(boolean expanded) {
        this.expanded = expanded;
    }
}
