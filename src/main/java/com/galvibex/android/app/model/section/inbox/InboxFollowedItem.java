/*
 * Renders one follow-type inbox notification as a list row: an avatar, the first alert argument as
 * a nickname, a formatted time, and either a follow or an unfollow button, picked from the
 * notification's followed flag. getView inflates a row or reuses one and caches its child views in
 * a ViewHolder stored as the row's tag. It then rebinds every field and click handler on each
 * call. A follow or unfollow click changes the flag on the held Notification and passes it, with
 * the current position, to the listener. A click on the avatar frame, the text block or the
 * nickname opens the author's profile through the weakly held Context.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class InboxFollowedItem implements SectionItem {

    /**
     * Held weakly so the row does not keep the Context alive; get() can return null after
     * collection, which the profile click handlers check before use.
     */
    private WeakReference<Context> mContextRef;
    /**
     * May be null; in that case follow and unfollow clicks do nothing at all, not even change the
     * followed flag.
     */
    private DeveloperActionListener<Notification> mListener;

    private Notification mData;
    /**
     * Drives the top divider and is reported to the listener; setPosition can change it later, and
     * the click handlers read the field at click time rather than at bind time.
     */
    private int mPosition;

    public InboxFollowedItem(Context context, Notification data, int position, DeveloperActionListener<Notification> listener) {
        mContextRef = new WeakReference<>(context);
        mData = data;
        mPosition = position;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        // The value is the constant's ordinal, so reordering SectionTypes.ViewType changes what
        // this returns.
        return SectionTypes.ViewType.INBOX_FOLLOWED_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row must already carry the ViewHolder tag set
        // below, or the cast in the else branch fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_followed_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Exactly one button is shown: true hides follow and shows unfollow, false does the
        // reverse.
        boolean isFollowed = mData.isFollowed();
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        // The first localization argument of the alert is shown as the nickname; an empty argument
        // list makes get(0) throw.
        holder.textNick.setText(mData.getData().getAlert().getLocArgs().get(0));
        holder.textTime.setText(DateFormatter.formatTime(mData.getCreated()));
        holder.buttonFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
        // Handlers are reassigned on every bind so a recycled row never acts on a previous item's
        // data. The flag is set before the listener runs, so the listener sees the new state;
        // button visibility is not swapped here and only changes when getView runs again.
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
        // The avatar frame, text block and nickname all open the same author profile, guarded
        // because the weak reference may have been cleared.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        holder.layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        holder.textNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        // Only the first row (position 0) hides its top divider; positions 1, 2 and later show it.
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
     * Caches child view lookups so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private static class ViewHolder {

        public FrameLayout layoutProfile;
        public LinearLayout layoutText;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textNick;
        public TextView textTime;
        public ImageView buttonFollow;
        public ImageButton buttonUnfollow;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View root) {
            layoutProfile = (FrameLayout) root.findViewById(R.id.layout_profile);
            layoutText = (LinearLayout) root.findViewById(R.id.layout_text);
            avatarBorder = (ImageView) root.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textNick = (TextView) root.findViewById(R.id.text_nickname);
            textTime = (TextView) root.findViewById(R.id.text_time);
            buttonFollow = (ImageView) root.findViewById(R.id.button_follow);
            buttonUnfollow = (ImageButton) root.findViewById(R.id.button_unfollow);
            topDivider = root.findViewById(R.id.view_top_divider);
            unreadIndicator = root.findViewById(R.id.view_unread_indicator);
        }
    }
}
