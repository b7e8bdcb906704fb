/*
 * Renders one inbox row for a notification in which a user was mentioned: the author's avatar,
 * nickname, optional comment, time and unread marker. Tapping the avatar frame or the nickname
 * opens the author's profile. The adapter calls getViewType to pick a row of the right kind to
 * recycle, then calls getView, which inflates a new layout or reuses the given one and binds it
 * through a ViewHolder cached in the view's tag. The Context is held only weakly, so each use has
 * to cope with it being gone. Position is given at construction and can be changed with
 * setPosition before the next bind.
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

public class InboxMentionedItem implements SectionItem {

    /**
     * Weak so this row item does not keep the Context alive; get() returns null once the context
     * is collected, which the click handlers check before acting.
     */
    private WeakReference<Context> mContextRef;
    private Notification mData;
    /**
     * Row index; 0 marks the first row, whose top divider is hidden.
     */
    private int mPosition;

    public InboxMentionedItem(Context context, Notification data, int position) {
        this.mContextRef = new WeakReference<Context>(context);
        this.mData = data;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The enum ordinal is the view-type id, so reordering the enum's constants changes the
        // number the adapter sees.
        return SectionTypes.ViewType.INBOX_MENTIONED_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is nothing to recycle, so a row is inflated and its
        // ViewHolder is attached as the tag; later binds of that view then skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_inbox_mentioned_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast assumes the adapter only hands back views this item type inflated; a view
            // tagged with another item's holder would throw ClassCastException.
            holder = (ViewHolder) convertView.getTag();
        }

        final String comment = mData.getComment();

        ImageLoader.loadImage(mContextRef.get(), holder.avatar, mData.getAuthorPhoto(), R.drawable.ic_avatar_placeholder);

        // The nickname is the first alert localization argument, so the list needs at least one
        // entry or get(0) throws.
        holder.textNickname.setText(mData.getData().getAlert().getLocArgs().get(0));
        holder.textComment.setText(AppUtils.getString(R.string.text_inbox_comment, comment));
        // The formatted text is set even for an empty comment, but the view is hidden when the raw
        // comment is null or empty, so no blank line is left.
        holder.textComment.setVisibility(!TextUtils.isEmpty(comment) ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatDate(mData.getCreated()));


        // For example, mPosition 0 hides the divider, and 1 or more shows it.
        holder.topDivider.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
        holder.unreadIndicator.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);

        // Listeners are set on every bind, replacing any left by an earlier item on a recycled
        // view, so a tap opens the profile of the author shown now; the frame and the nickname
        // lead to the same profile.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mContextRef.get() != null) {
                    AppUtils.openProfile(mContextRef.get(), false, mData.getData().getAuthorId());
                }
            }
        });

        holder.textNickname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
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
        return mPosition;
    }

    public Notification getData() {
        return mData;
    }

    /**
     * Holds the child views found once per inflated row; it lives in the row's tag and is reused
     * on every later bind.
     */
    private static class ViewHolder {

        public FrameLayout layoutProfile;
        public ImageView avatarBorder;
        public BezelImageView avatar;
        public TextView textNickname;
        public TextView textComment;
        public TextView textTime;
        public View topDivider, unreadIndicator;

        public ViewHolder(View v) {
            layoutProfile = (FrameLayout) v.findViewById(R.id.layout_profile);
            avatarBorder = (ImageView) v.findViewById(R.id.image_profile_border);
            avatar = (BezelImageView) v.findViewById(R.id.image_profile);
            textNickname = (TextView) v.findViewById(R.id.text_nickname);
            textComment = (TextView) v.findViewById(R.id.text_message);
            textTime = (TextView) v.findViewById(R.id.text_time);

            topDivider = (View) v.findViewById(R.id.view_top_divider);
            unreadIndicator = (View) v.findViewById(R.id.view_unread_indicator);
        }
    }
}
