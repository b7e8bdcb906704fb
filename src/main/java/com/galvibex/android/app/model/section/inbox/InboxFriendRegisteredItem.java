/*
 * Renders one inbox notification as a row with an avatar, a name taken from the alert's first
 * localization argument, a formatted time, and either a follow or an unfollow button chosen from
 * the notification's followed flag. getView inflates or recycles the row, keeps its child views in
 * a ViewHolder tag, and rebinds all text, visibility and click handlers on each call. A follow or
 * unfollow click sets the flag on the shared Notification before handing it and the current
 * position to the listener. A click on the avatar frame or the name opens the author's profile
 * through the weakly held Context.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.DeveloperActionListener;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxFriendRegisteredItem implements SectionItem {

    /**
     * Weak so the row does not pin the Context; get() may return null, which the profile handlers
     * test before opening anything.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Optional; when null, follow and unfollow clicks neither change the flag nor notify anyone.
     */
    private DeveloperActionListener<Notification> mListener;

    private Notification mData;
    /**
     * Read when a click happens, so a later setPosition call changes the position passed to the
     * listener.
     */
    private int mPosition;

    public InboxFriendRegisteredItem(Context context, Notification data, int position, DeveloperActionListener<Notification> listener) {
        mContextRef = new WeakReference<>(context);
        mData = data;
        mPosition = position;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        // Ordinal of the enum constant; its value shifts if SectionTypes.ViewType is reordered.
        return SectionTypes.ViewType.INBOX_FRIEND_REGISTERED_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is assumed to carry this class's ViewHolder as its tag; any other tag
        // makes the cast fail.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_friend_registered_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The flag selects which single button is visible: followed shows unfollow, not followed
        // shows follow.
        boolean isFollowed = mData.isFollowed();
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        // Requires at least one localization argument, otherwise get(0) throws.
        holder.textName.setText(mData.getData().getAlert().getLocArgs().get(0));
        holder.textTime.setText(DateFormatter.formatTime(mData.getCreated()));
        holder.buttonFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
        // Set on each bind so recycled rows never keep a stale Notification. The button flips the
        // flag first so the listener receives the updated state; the visible button only swaps on
        // the next getView.
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mData.setIsFollowed(true);
                    mListener.onAction(mData, mPosition);
                }
            }
        });
        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mData.setIsFollowed(false);
                    mListener.onAction(mData, mPosition);
                }
            }
        });
        // Avatar frame and name both lead to the author's profile, and only while the Context is
        // still reachable.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        // The divider is hidden only for position 0, so a list of rows 0, 1, 2 shows dividers on
        // rows 1 and 2.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Looked up once per inflated row and reused across binds through the row's tag.
     */
    private static class ViewHolder {

        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textName;
        public TextView textNick;
        public TextView textTime;
        public ImageView buttonFollow;
        public ImageButton buttonUnfollow;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View root) {
            layoutProfile = (FrameLayout) root.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) root.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textName = (TextView) root.findViewById(R.id.text_name);
            textNick = (TextView) root.findViewById(R.id.text_nickname);
            textTime = (TextView) root.findViewById(R.id.text_time);
            buttonFollow = (ImageView) root.findViewById(R.id.button_follow);
            buttonUnfollow = (ImageButton) root.findViewById(R.id.button_unfollow);
            topDivider = root.findViewById(R.id.view_top_divider);
            unreadIndicator = root.findViewById(R.id.view_unread_indicator);
        }
    }
}
