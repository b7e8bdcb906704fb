/*
 * Renders an inbox row for a locked game: its image, name, time and unread marker, plus an Unlock
 * button. Unlike the other inbox rows, it opens nothing itself. The tap goes to the
 * GameFeedListener given at construction, with the notification and the row position. getView
 * inflates or reuses the row through the ViewHolder kept in the view tag.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.GameFeedListener;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxNewLockedGameItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    /**
     * Receives unlock taps; when it is null the button does nothing.
     */
    private GameFeedListener<Notification> mCallback;
    private Notification mData;
    /**
     * Used both to hide the first row's divider and as the position reported to the callback.
     */
    private int mPosition;

    public InboxNewLockedGameItem(Context context, GameFeedListener<Notification> callback, Notification data, int position) {
        this.mContextRef = new WeakReference<Context>(context);
        this.mData = data;
        this.mPosition = position;
        this.mCallback = callback;
    }

    @Override
    public int getViewType() {
        // The ordinal is the view-type id, so reordering the enum changes it.
        return SectionTypes.ViewType.INBOX_NEW_LOCKED_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_new_locked_game_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on the adapter recycling only views of this item type.
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadImage(mContextRef.get(), holder.imageGame, mData.getData().getGameImage(), R.drawable.ic_game_placeholder);

        holder.textGameName.setText(mData.getData().getGameName());
        holder.textTime.setText(DateFormatter.formatDate(mData.getCreated()));

        // For example, position 0 hides the top divider and position 2 shows it.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // The listener reads mPosition when tapped, not when bound, so a setPosition call after
        // binding changes the position the callback receives.
        holder.buttonUnlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onUnlockClick(mData, mPosition);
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

    /**
     * Caches the child views of one inflated row in its tag.
     */
    private static class ViewHolder {

        public BezelImageView imageGame;
        public TextView textGameName;
        public TextView textTime;
        public View topDivider, unreadIndicator;
        public TextView buttonUnlock;

        public ViewHolder(View v) {
            imageGame = (BezelImageView) v.findViewById(R.id.image_profile);
            textGameName = (TextView) v.findViewById(R.id.text_game_name);
            textTime = (TextView) v.findViewById(R.id.text_time);
            buttonUnlock = (TextView) v.findViewById(R.id.button_unlock);

            topDivider = (View) v.findViewById(R.id.view_top_divider);
            unreadIndicator = (View) v.findViewById(R.id.view_unread_indicator);
        }
    }
}
