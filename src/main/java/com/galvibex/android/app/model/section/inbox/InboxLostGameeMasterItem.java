/*
 * Renders one inbox notification as a display-only row: an avatar loaded from a URL supplied by
 * the creator, a title from the alert's first localization argument, a formatted time, a top
 * divider and an unread marker. getView inflates or recycles the row, caches its child views in a
 * ViewHolder tag, and sets every field again on each call. The row sets no click handlers.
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
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxLostGameeMasterItem implements SectionItem {

    /**
     * Weak so the row does not keep the Context alive.
     */
    private WeakReference<Context> mContextRef;

    private Notification mData;
    /**
     * The avatar comes from this URL rather than from the notification's author photo.
     */
    private String mAvatarUrl;
    private int mPosition;

    public InboxLostGameeMasterItem(Context context, Notification data, int position, String avatarUrl) {
        mContextRef = new WeakReference<>(context);
        mData = data;
        mPosition = position;
        mAvatarUrl = avatarUrl;
    }

    @Override
    public int getViewType() {
        // Ordinal of the enum constant, so reordering SectionTypes.ViewType changes it.
        return SectionTypes.ViewType.INBOX_LOST_GAMEE_MASTER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row must carry this class's ViewHolder tag or the cast in the else branch
        // fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_lost_gamee_master_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mAvatarUrl, R.drawable.ic_avatar_placeholder);
        // Only position 0 hides the top divider.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatTime(mData.getCreated()));
        // Needs at least one localization argument, otherwise get(0) throws.
        holder.textTitle.setText(mData.getData().getAlert().getLocArgs().get(0));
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

    public Notification getData() {
        return mData;
    }

    /**
     * Holds child views found once per inflated row and reused on later binds through the row's
     * tag.
     */
    private static class ViewHolder {

        public BezelImageView avatar;
        public TextView textTitle;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View root) {
            avatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textTitle = (TextView) root.findViewById(R.id.text_title);
            textTime = (TextView) root.findViewById(R.id.text_time);
            topDivider = root.findViewById(R.id.view_top_divider);
            unreadIndicator = root.findViewById(R.id.view_unread_indicator);
        }
    }
}
