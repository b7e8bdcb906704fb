/*
 * Renders one activity entry announcing a registered friend: avatar, badge, name, time, unread
 * tint and a follow or unfollow button, all taken from the inherited notification on bind. Entries
 * arrive through bindNotification, which also stores a change listener, or through
 * setNotification, which adapts an older Notification and its ItemActionListener. A follow or
 * unfollow tap sets the entry's follow flag and reports it with the adapter position. Taps on the
 * avatar area or the name open the author's profile, and the row body gets no click handler of its
 * own.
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
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.NewNotification;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityFriendRegisteredViewHolder extends BaseActivityViewHolder {

    private ProfileActionListener<NewNotification> itemChangeListener;

    @Override
    public int getViewType() {
        // Constant per class; createViewHolder does not use its viewType argument.
        return 41;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent gives layout params and the RecyclerView adds the
        // row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_friend_registered_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder holderCast = ((ViewHolder) holder);
        // Read once per bind; the button visibilities below follow this value until the next bind.
        boolean iFollow = notification.getData().getIFollow();
        ImageLoader.loadImage(context, holderCast.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        holderCast.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));
        // The alert's first localisation argument fills textName; locArgs must not be empty or
        // get(0) throws.
        holderCast.textName.setText(notification.getData().getAlert().getLocArgs().get(0));
        holderCast.textTime.setText(DateFormatter.formatTime(notification.getCreated()));
        // Example: iFollow false shows follow and hides unfollow, so tapping follow sets the flag
        // to true for the listener.
        holderCast.buttonFollow.setVisibility(iFollow ? View.GONE : View.VISIBLE);
        holderCast.buttonUnfollow.setVisibility(iFollow ? View.VISIBLE : View.GONE);
        // Handlers are replaced on each bind, and they read notification and itemChangeListener
        // when tapped.
        holderCast.buttonFollow.setOnClickListener(view -> onFollowClick(holder, view));
        holderCast.buttonUnfollow.setOnClickListener(view -> onUnfollowClick(holder, view));
        holderCast.layoutProfile.setOnClickListener(view -> openAuthorProfile(context, view));
        holderCast.textName.setOnClickListener(view -> openAuthorProfileFromName(context, view));
        holder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
    }

    /**
     * Does nothing without a listener. Otherwise the flag is set first so the listener sees it,
     * and the buttons swap only when the row is bound again. getAdapterPosition yields NO_POSITION
     * if the row is no longer in the adapter.
     */
    private void onFollowClick(RecyclerView.ViewHolder holder, View view) {
        if (itemChangeListener != null) {
            notification.getData().setIFollow(true);
            itemChangeListener.onItemChanged(notification, holder.getAdapterPosition());
        }
    }

    private void onUnfollowClick(RecyclerView.ViewHolder holder, View view) {
        if (itemChangeListener != null) {
            notification.getData().setIFollow(false);
            itemChangeListener.onItemChanged(notification, holder.getAdapterPosition());
        }
    }

    private void openAuthorProfile(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void openAuthorProfileFromName(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    /**
     * The base class takes the entry, api client and screen name; the listener is stored after it
     * and may be null.
     */
    public void bindNotification(NewNotification notification, ProfileActionListener<NewNotification> itemChangeListener, ApiClient2 apiClient, ScreenName screenName) {
        super.bindNotification(notification, apiClient, screenName);
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * The older activity list's form: an old REST entry and its listener; a follow or
     * unfollow tap sets the entry's follow flag and hands it to the listener's onItemAction.
     */
    public void setNotification(final com.galvibex.android.app.model.Notification old,
                                final com.galvibex.android.app.helper.listener.ItemActionListener<com.galvibex.android.app.model.Notification> listener) {
        // Must run before the next line, which passes the inherited notification field onward.
        super.setNotification(old);
        bindNotification(notification, new ProfileActionListener<NewNotification>() {
            @Override
            public void onItemChanged(NewNotification item, int position) {
                // Reads the flag from the new-style item's data, not from old, and writes it onto
                // old before the old listener sees it.
                old.setIsFollowed(item.getData().getIFollow());
                listener.onItemAction(old, position);
            }
        }, null, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_nickname)
        TextView textNick;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.button_follow)
        TextView buttonFollow;
        @BindView(R.id.button_unfollow)
        TextView buttonUnfollow;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
