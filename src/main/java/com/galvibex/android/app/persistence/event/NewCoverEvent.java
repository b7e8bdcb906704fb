package com.galvibex.android.app.persistence.event;

/** The new-cover mark of Home's tab at this position is to be shown (true) or cleared (false). */
public class NewCoverEvent {

    public final int tabPosition;
    public final boolean show;

    public NewCoverEvent(int tabPosition, boolean show) {
        this.tabPosition = tabPosition;
        this.show = show;
    }
}
