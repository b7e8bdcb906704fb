/*
 * Renders an inbox row announcing newly found friends: an avatar from a URL supplied by the
 * caller, the combined count of Facebook and Twitter friends, the time and an unread marker. A
 * View button opens the friends screen for this notification. getView inflates or reuses the row
 * through a ViewHolder kept in the view tag and rebinds every field on each call. The Context is
 * held weakly and checked before the button acts.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxNewFriendsFoundItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;
    /**
     * Avatar URL passed in by the caller rather than read from the notification.
     */
    private String mAvatarUrl;

    public InboxNewFriendsFoundItem(Context context, Notification data, int position, String avatarUrl) {
        this.mContextRef = new WeakReference<Context>(context);
        this.mData = data;
        this.mPosition = position;
        this.mAvatarUrl = avatarUrl;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.INBOX_NEW_FRIENDS_FOUND_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_new_friends_found, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast assumes the recycled view was inflated by this item type, so its tag holds
            // this class's ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        final int facebookFriendsCount = mData.getData().getFacebookFriendsCount();
        final int twitterFriendsCount = mData.getData().getTwitterFriendsCount();
        // Sum of both sources; for example, 3 Facebook and 2 Twitter friends show as 5.
        final int friendsCount = facebookFriendsCount + twitterFriendsCount;
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mAvatarUrl, R.drawable.ic_avatar_placeholder);
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Appending "" turns the count into a String; passing the int straight to setText would
        // make TextView treat it as a string resource id.
        holder.textCount.setText(friendsCount + "");
        holder.textTime.setText(DateFormatter.formatDate(mData.getCreated()));

        // The whole notification is handed to the friends screen, not only an id; the listener
        // replaces any set by an earlier bind of a recycled row.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the reference field as well as its referent before opening the screen.
                if (mContextRef != null && mContextRef.get() != null) {
                    AppUtils.openFriends(mContextRef.get(), mData);
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public Notification getData() {
        return mData;
    }

    /**
     * Caches the row's child views after the first inflate so later binds skip findViewById.
     */
    private static class ViewHolder {

        public BezelImageView avatar;
        public TextView textCount;
        public TextView textTime;
        public TextView btnView;
        public View topDivider, unreadIndicator;

        public ViewHolder(View v) {
            avatar = (BezelImageView) v.findViewById(R.id.image_profile);
            textCount = (TextView) v.findViewById(R.id.text_count);
            textTime = (TextView) v.findViewById(R.id.text_time);
            btnView = (TextView) v.findViewById(R.id.btn_view);

            topDivider = (View) v.findViewById(R.id.view_top_divider);
            unreadIndicator = (View) v.findViewById(R.id.view_unread_indicator);
        }
    }
}
