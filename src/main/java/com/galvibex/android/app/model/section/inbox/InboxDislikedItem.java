/*
 * Renders one inbox row for a dislike notification: the author avatar, a nickname from alert loc
 * arg 0, and a relative time. Both the avatar area and the nickname open the author's profile
 * through AppUtils. getView inflates the layout and stores a ViewHolder in the row's tag on first
 * use, and reuses that tag on recycled rows. It resets the text, divider and unread indicator on
 * each bind so no stale values carry over. Position only hides the top divider at index 0, and the
 * context is held weakly, so clicks check it first.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class InboxDislikedItem implements SectionItem {

    /**
     * Weak so the item does not hold the context alive; the click handlers skip their action once
     * get() returns null.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;

    public InboxDislikedItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The enum ordinal keys this layout, so that getView's getTag() cast meets only rows
        // tagged by this class.
        return SectionTypes.ViewType.INBOX_DISLIKED_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // New rows are inflated and tagged once; recycled rows bring their holder back through the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_disliked_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Profile photo
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Data
        holder.textNickname.setText(mData.getData().getAlert().getLocArgs().get(0));
        // Loc arg 0 must be present for the nickname above; the time is formatted from the
        // notification's creation value.
        holder.textTime.setText(DateFormatter.formatRelativeTime(mData.getCreated()));

        // Hide top divider if this is first item in list
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);

        // Indicates that notification is unread
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Profile click
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are reattached on every bind, so a recycled row opens the profile of
                // the item that bound it last.
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        // Nickname click
        holder.textNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname leads to the same author profile as the avatar area, so either
                // target can be tapped.
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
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
        return this.mPosition;
    }

    /**
     * Returns the stored notification reference itself.
     */
    public Notification getData() {
        return mData;
    }

    /**
     * Caches the child views looked up when the row is inflated.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textNickname;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View view) {
            layoutProfile = (FrameLayout) view.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) view.findViewById(R.id.image_profile);
            textNickname = (TextView) view.findViewById(R.id.text_nickname);
            textTime = (TextView) view.findViewById(R.id.text_time);
            topDivider = view.findViewById(R.id.view_top_divider);
            unreadIndicator = view.findViewById(R.id.view_unread_indicator);
        }
    }
}
