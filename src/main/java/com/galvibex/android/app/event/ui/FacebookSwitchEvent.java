package com.galvibex.android.app.event.ui;

/** The post-to-Facebook switch was turned on or off elsewhere; the publish sheet follows it. */
public class FacebookSwitchEvent {

    private final boolean enabled;

    public FacebookSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
