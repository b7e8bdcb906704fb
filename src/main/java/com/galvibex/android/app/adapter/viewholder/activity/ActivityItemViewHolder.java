package com.galvibex.android.app.adapter.viewholder.activity;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.model.Notification;

/**
 * A row of the older activity (inbox) list on the old REST Notification: it keeps the notification
 * it shows. Written from its subclasses' reads (activity) and ActivityFragment's calls
 * (setNotification).
 */
public abstract class ActivityItemViewHolder extends com.galvibex.android.app.adapter.viewholder.ActivityViewHolder {

    protected Notification activity;

    public void setNotification(Notification notification) {
        this.activity = notification;
    }
}
