/*
 * Renders one inbox notification as a row with an avatar loaded from a URL given by the creator
 * rather than from the notification, a title from the alert's first localization argument, and a
 * see-more button. getView inflates or reuses the row, caches views in a ViewHolder tag, and
 * rebinds the divider, unread marker, title and click handler on each call. The see-more click is
 * forwarded to the optional Callback.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class InboxGotGameeMasterItem implements SectionItem {

    /**
     * Weak so the row does not keep the Context alive.
     */
    private WeakReference<Context> mContextRef;

    private Notification mData;
    /**
     * The avatar is loaded from this URL, not from the notification's author photo.
     */
    private String mAvatarUrl;
    private int mPosition;
    /**
     * Optional; when null the see-more button does nothing.
     */
    private Callback mCallback;

    public InboxGotGameeMasterItem(Context context, Notification data, int position, String avatarUrl, Callback callback) {
        mContextRef = new WeakReference<>(context);
        mData = data;
        mPosition = position;
        mAvatarUrl = avatarUrl;
        mCallback = callback;
    }

    @Override
    public int getViewType() {
        // Ordinal of the enum constant, so it changes if SectionTypes.ViewType is reordered.
        return SectionTypes.ViewType.INBOX_GOT_GAMEE_MASTER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows must carry this class's ViewHolder tag or the cast below fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_got_gamee_master_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mAvatarUrl, R.drawable.ic_avatar_placeholder);
        // Position 0 hides its top divider; every later position shows it.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);
        // Needs at least one localization argument, otherwise get(0) throws.
        holder.textTitle.setText(mData.getData().getAlert().getLocArgs().get(0));
        // Reassigned on every bind so a recycled row forwards to this item's callback, not a
        // previous one's.
        holder.buttonSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSeeMoreClick();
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
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public Notification getData() {
        return mData;
    }

    private static class ViewHolder {

        public BezelImageView avatar;
        public TextView textTitle;
        public TextView buttonSeeMore;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View root) {
            avatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textTitle = (TextView) root.findViewById(R.id.text_title);
            buttonSeeMore = (TextView) root.findViewById(R.id.btn_see_more);
            textTime = (TextView) root.findViewById(R.id.text_time);
            topDivider = root.findViewById(R.id.view_top_divider);
            unreadIndicator = root.findViewById(R.id.view_unread_indicator);
        }
    }

    /**
     * Implemented by the creator of the row to react to the see-more button.
     */
    public interface Callback {

        void onSeeMoreClick();
    }
}
