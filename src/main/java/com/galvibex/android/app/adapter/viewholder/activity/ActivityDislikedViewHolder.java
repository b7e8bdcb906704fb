/*
 * Renders one activity entry about a dislike: avatar, level badge, name, time and unread tint,
 * each read from the inherited notification on bind. createViewHolder inflates the row layout and
 * the nested ViewHolder binds its views; bindViewHolder fills them and installs click handlers.
 * The avatar area and the name open the author's profile, and a tap elsewhere on the row opens the
 * feed by the notification's feed id.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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

public class ActivityDislikedViewHolder extends BaseActivityViewHolder {

    @Override
    public int getViewType() {
        // Fixed per class; the viewType passed to createViewHolder is not consulted.
        return 37;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_disliked_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder holderCast = ((ViewHolder) holder);
        ImageLoader.loadImage(context, holderCast.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        holderCast.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));
        // The name comes from the alert's first localisation argument; an empty locArgs list makes
        // get(0) throw.
        holderCast.textNickname.setText(notification.getData().getAlert().getLocArgs().get(0));
        holderCast.textTime.setText(DateFormatter.formatTime(notification.getCreated()));
        // Unread entries get the unread_activity colour and read ones get white. One of the two is
        // set on each bind, so a recycled row never keeps the previous entry's tint.
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        holderCast.layoutProfile.setOnClickListener(view -> openAuthorProfile(context, view));
        holderCast.textNickname.setOnClickListener(view -> openAuthorProfileFromName(context, view));
        // The whole row opens the feed; the handler reads notification at tap time.
        holderCast.itemView.setOnClickListener(view -> openComments(context, view));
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

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_nickname)
        TextView textNickname;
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
