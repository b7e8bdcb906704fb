/*
 * Renders one activity entry about a comment: the author's avatar, level badge and name, the
 * quoted comment text, the time and an unread tint, all read from the inherited notification when
 * the row is bound. createViewHolder inflates the row and ViewHolder binds its views;
 * bindViewHolder then fills them and sets click handlers. Taps on the avatar area or the name open
 * the author's profile. Taps on the comment or anywhere else on the row open the feed with the
 * notification's feed id.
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

public class ActivityCommentedViewHolder extends BaseActivityViewHolder {

    @Override
    public int getViewType() {
        // Same constant for every instance; createViewHolder ignores the viewType argument it
        // receives.
        return 38;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_commented_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        // The cast throws ClassCastException unless holder is this class's nested ViewHolder, as
        // made by createViewHolder.
        ViewHolder holderCast = ((ViewHolder) holder);
        String comment = notification.getData().getComment();
        ImageLoader.loadImage(context, holderCast.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        holderCast.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));
        // The nickname is the first localisation argument of the alert, so locArgs must hold at
        // least one entry or get(0) throws.
        holderCast.textNickname.setText(notification.getData().getAlert().getLocArgs().get(0));
        // With comment "nice" the text becomes a quote mark, the text_inbox_comment string
        // formatted with "nice", and a closing quote mark. An empty or null comment still sets
        // text here, but the next line hides the view.
        holderCast.textComment.setText("\"" + AppUtils.getString(R.string.text_inbox_comment, comment) + "\"");
        holderCast.textComment.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        holderCast.textTime.setText(DateFormatter.formatTime(notification.getCreated()));
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        // Listeners are replaced on every bind; each handler reads notification when tapped, not
        // when bound.
        holderCast.layoutProfile.setOnClickListener(view -> openAuthorProfile(context, view));
        holderCast.textNickname.setOnClickListener(view -> openAuthorProfileFromName(context, view));
        holderCast.textComment.setOnClickListener(view -> openComments(context, view));
        holderCast.itemView.setOnClickListener(view -> openCommentsFromItem(context, view));
    }

    private void openAuthorProfile(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void openAuthorProfileFromName(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void openComments(Context context, View view) {
        AppUtils.openFeed(context, notification.getData().getFeedId());
    }

    private void openCommentsFromItem(Context context, View view) {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
