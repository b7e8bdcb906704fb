/*
 * Renders one inbox row for a comment notification: the author avatar, a nickname from alert loc
 * arg 0, the comment text in quotes, and a relative time. The avatar area and the nickname both
 * open the author's profile through AppUtils. The comment text opens the feed named by the
 * notification's feed id. getView inflates and tags a ViewHolder for a new row or reuses the tag
 * of a recycled one, and it sets every field again on each bind. Position only hides the top
 * divider for the first row, and the context is held weakly so each click checks that it still
 * exists.
 */
package com.galvibex.android.app.model.section.inbox;

import android.content.Context;
import android.text.TextUtils;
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

public class InboxCommentedItem implements SectionItem {

    /**
     * Weak so a cached item does not keep the context alive; each click handler checks get()
     * before using it.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    private int mPosition;

    public InboxCommentedItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The enum ordinal identifies this layout. getView assumes that a convertView passed back
        // under this type carries this class's ViewHolder tag.
        return SectionTypes.ViewType.INBOX_COMMENT_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflates and tags a holder only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_commented_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get data
        String message = mData.getComment();

        // Profile photo
        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // Data
        holder.textNickname.setText(mData.getData().getAlert().getLocArgs().get(0));
        // The formatted string is wrapped in literal double quotes. It is built before visibility
        // is decided: the next line hides the view when the message is null or empty, since
        // TextUtils.isEmpty treats both as empty.
        holder.textComment.setText("\"" + AppUtils.getString(R.string.text_inbox_comment, message) + "\"");
        holder.textComment.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatRelativeTime(mData.getCreated()));

        // Hide top divider if this is first item in list
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);

        // Indicates that notification is unread
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Profile click
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the referent is checked, because the constructor always assigns the weak
                // reference itself.
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        // Nickname click
        holder.textNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        // Comment click
        holder.textComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    // Opens the feed for the notification's feed id. A GONE view receives no
                    // clicks, so this runs only while the message is non-empty.
                    AppUtils.openFeed(mContextRef.get(), mData.getData().getFeedId());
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
     * Returns the stored notification reference itself, shared with this item.
     */
    public Notification getData() {
        return mData;
    }

    /**
     * Caches the row's child views; textComment is bound to the view with id text_message.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textNickname;
        public TextView textComment;
        public TextView textTime;
        public View topDivider;
        public View unreadIndicator;

        public ViewHolder(View view) {
            layoutProfile = (FrameLayout) view.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) view.findViewById(R.id.image_profile);
            textNickname = (TextView) view.findViewById(R.id.text_nickname);
            textComment = (TextView) view.findViewById(R.id.text_message);
            textTime = (TextView) view.findViewById(R.id.text_time);
            topDivider = view.findViewById(R.id.view_top_divider);
            unreadIndicator = view.findViewById(R.id.view_unread_indicator);
        }
    }
}
