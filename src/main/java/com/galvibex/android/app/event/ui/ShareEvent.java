package com.galvibex.android.app.event.ui;

/** The publish sheet sends a post: its text and whether it also goes to Facebook (the sheet sends extra as false). */
public class ShareEvent {

    public final String text;
    public final boolean facebook;
    public final boolean extra;

    public ShareEvent(String text, boolean facebook, boolean extra) {
        this.text = text;
        this.facebook = facebook;
        this.extra = extra;
    }
}
