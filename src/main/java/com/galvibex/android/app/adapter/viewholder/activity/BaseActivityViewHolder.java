package com.galvibex.android.app.adapter.viewholder.activity;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.model.NewNotification;
import com.galvibex.android.app.model.ScreenName;

/**
 * A row of the activity (notifications) list: it keeps the notification it shows, the client its
 * clicks call and the screen name they report, and binds them when the list shows the row.
 */
public abstract class BaseActivityViewHolder extends ActivityItemViewHolder {

    protected NewNotification notification;
    protected ApiClient2 client;
    protected ScreenName screenName;

    public void bind(NewNotification notification, ApiClient2 client, ScreenName screenName) {
        this.notification = notification;
        this.client = client;
        this.screenName = screenName;
    }

    public void bindNotification(NewNotification notification, ApiClient2 client, ScreenName screenName) {
        bind(notification, client, screenName);
    }

    /** An old REST entry (the older activity list's), bound as the newer one it stands for. */
    @Override
    public void setNotification(com.galvibex.android.app.model.Notification notification) {
        super.setNotification(notification);
        bind(notification.toNewNotification(), null, null);
    }

    public void setNotification(NewNotification notification, ApiClient2 client, ScreenName screenName) {
        bind(notification, client, screenName);
    }
}
