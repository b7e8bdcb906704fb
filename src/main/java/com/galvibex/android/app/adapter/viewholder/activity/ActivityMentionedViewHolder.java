/*
 * Renders the inbox row that says the user was mentioned: the author's photo and level badge, a
 * nickname, the comment text, a relative time and an unread highlight. All values come from the
 * inherited notification field. The comment line is hidden when there is no comment. Tapping the
 * avatar frame or the nickname opens the author's profile, and tapping the rest of the row opens
 * the related feed item.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityMentionedViewHolder extends BaseActivityViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_mentioned_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The comment may be null or empty; the visibility check below handles both.
        String message = notification.getData().getComment();

        ImageLoader.loadImage(context, holder.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelDrawable(context, notification.getData().getAuthor().getLevel()));
        // The nickname comes from the alert's first localization argument, so an empty argument
        // list throws IndexOutOfBoundsException.
        holder.textNickname.setText(notification.getData().getAlert().getLocArgs().get(0));
        // The comment is inserted as the single format argument of text_inbox_comment. A null
        // message is still formatted here even though the view is hidden next.
        holder.textComment.setText(AppUtils.getString(R.string.text_inbox_comment, new Object[]{message}));
        // GONE removes the view from the layout when the comment is null or empty. VISIBLE is set
        // explicitly because a recycled row may still be hidden from an earlier bind.
        holder.textComment.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        holder.textTime.setText(DateFormatter.formatTimeAgo(notification.getCreated()));
        // The background is reset on each bind so recycled rows do not keep the unread color.
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        holder.layoutProfile.setOnClickListener(view -> onProfileClick(context, view));
        holder.textNickname.setOnClickListener(view -> onNameClick(context, view));
        holder.itemView.setOnClickListener(view -> onItemClick(context, view));
    }

    @Override
    public int getViewType() {
        // Identifies the mentioned row type among the holders.
        return 39;
    }

    private void onProfileClick(final Context context, View view) {
        // The profile frame and the nickname make the same openProfile call, with false as the
        // second argument.
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onNameClick(final Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onItemClick(final Context context, View view) {
        // Opens the feed item whose id the notification carries.
        AppUtils.openFeed(context, notification.getData().getFeedId());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_nickname)
        TextView textNickname;
        @BindView(R.id.text_message)
        TextView textComment;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
