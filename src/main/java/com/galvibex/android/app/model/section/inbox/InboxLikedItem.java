/*
 * Renders one inbox notification as a row with the author's avatar, a nickname taken from the
 * alert's first localization argument, a formatted time, a top divider and an unread marker.
 * getView inflates a row or reuses one, caches its child views in a ViewHolder stored as the row's
 * tag, and rebinds every field on each call. The avatar frame and the nickname both open the
 * author's profile through a weakly held Context. There are no follow buttons or listener, so
 * tapping a row changes no notification state.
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

public class InboxLikedItem implements SectionItem {

    /**
     * Held weakly so the list item does not keep the Context alive; click handlers check for null
     * before use.
     */
    private WeakReference<Context> mContextRef;

    private Notification mData;
    /**
     * Used for the divider; setPosition can update it after construction.
     */
    private int mPosition;

    public InboxLikedItem(Context context, Notification data, int position) {
        mContextRef = new WeakReference<>(context);
        mData = data;
        mPosition = position;
    }

    @Override
    public int getViewType() {
        // Ordinal of the constant, which shifts if SectionTypes.ViewType is reordered.
        return SectionTypes.ViewType.INBOX_LIKED_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView is inflated; a reused one must hold this class's ViewHolder as
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_liked_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);
        // The first localization argument of the alert is shown as the nickname; an empty list
        // makes get(0) throw.
        holder.textNickname.setText(mData.getData().getAlert().getLocArgs().get(0));
        holder.textTime.setText(DateFormatter.formatTime(mData.getCreated()));
        // Position 0 hides the top divider and every later row shows it, e.g. rows 0, 1, 2 show
        // none, one, one.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);
        // Handlers are set on every bind so a recycled row opens this item's author, not an
        // earlier one's, and only while the Context is still reachable.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });
        holder.textNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Exposes the bound notification to code outside the row.
     */
    public Notification getData() {
        return mData;
    }

    /**
     * Keeps the child views found once per inflated row so later binds skip findViewById.
     */
    private static class ViewHolder {

        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textNickname;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View root) {
            layoutProfile = (FrameLayout) root.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) root.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textNickname = (TextView) root.findViewById(R.id.text_nickname);
            textTime = (TextView) root.findViewById(R.id.text_time);
            topDivider = root.findViewById(R.id.view_top_divider);
            unreadIndicator = root.findViewById(R.id.view_unread_indicator);
        }
    }
}
