/*
 * Renders the inbox row that says a user liked something: the author's photo and level badge, a
 * nickname, a relative time and an unread highlight. All values come from the inherited
 * notification field, which must be set before binding. Tapping the avatar frame or the nickname
 * opens the author's profile. Tapping anywhere else on the row opens the feed item whose id the
 * notification carries.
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

public class ActivityLikedViewHolder extends BaseActivityViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_liked_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.loadImage(context, holder.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelDrawable(context, notification.getData().getAuthor().getLevel()));
        // The nickname is the first localization argument of the alert, not a field of the author.
        // An empty argument list throws IndexOutOfBoundsException.
        holder.textNickname.setText(notification.getData().getAlert().getLocArgs().get(0));
        holder.textTime.setText(DateFormatter.formatTimeAgo(notification.getCreated()));
        // The background is reset on every bind so a recycled row does not keep the unread color.
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        // The frame and the nickname handle their own taps, so those taps open the profile rather
        // than the feed.
        holder.layoutProfile.setOnClickListener(view -> onProfileClick(context, view));
        holder.textNickname.setOnClickListener(view -> onNameClick(context, view));
        holder.itemView.setOnClickListener(view -> onItemClick(context, view));
    }

    @Override
    public int getViewType() {
        // Identifies the liked row type among the holders.
        return 36;
    }

    private void onProfileClick(final Context context, View view) {
        // false is passed as the second argument of openProfile. The name handler below makes the
        // same call.
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onNameClick(final Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onItemClick(final Context context, View view) {
        // Opens the feed item referenced by the notification's feed id.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
