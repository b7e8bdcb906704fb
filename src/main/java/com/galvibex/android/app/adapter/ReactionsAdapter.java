/*
 * Shows who reacted, one row per Profile in the inherited items list: reaction icon, name, handle,
 * avatar, level badge and a follow or unfollow button. Follow state lives on each Profile. The
 * buttons report to the ProfileActionListener, flip the flag and redraw every row, while
 * updateFollowing lets the caller set the flag for a given position. Rows for currentUserId get no
 * follow button.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class ReactionsAdapter extends RecyclerAdapter<Profile> {

    /**
     * Receives follow and profile taps; it is called without a null check, so it must be non-null
     * by the time rows are tapped.
     */
    private ProfileActionListener<Profile> listener;
    private int currentUserId;

    public ReactionsAdapter(Context context, ProfileActionListener<Profile> listener, int currentUserId) {
        super(context);
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    /**
     * position must be a valid index into items. The full refresh rebinds every row, which is how
     * the buttons' visibility gets recomputed.
     */
    public final void updateFollowing(boolean following, int position) {
        items.get(position).setFollowing(following);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every position uses the same row layout.
        View v = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_reactions, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Profile profile = items.get(position);

        boolean following = profile.isFollowing();
        // Any reaction other than exactly "like" shows the second icon; getReaction must not
        // return null, since equals is called on it.
        boolean like = profile.getReaction().equals("like");
        boolean me = currentUserId == profile.getId();

        viewHolder.reaction.setImageDrawable(ImageLoader.getDrawable(like ? R.drawable.ic_menu_heart_full_red : R.drawable.ic_poop));

        viewHolder.name.setText(profile.getFullName());
        // The name line is hidden when getFullName is null or empty, as tested by
        // TextUtils.isEmpty.
        viewHolder.name.setVisibility(!TextUtils.isEmpty(profile.getFullName()) ? View.VISIBLE : View.GONE);
        // The handle is shown with a leading at sign.
        viewHolder.nickname.setText("@" + profile.getNickName());
        ImageLoader.loadImage(contextRef.get(), viewHolder.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        viewHolder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), profile.getLevel()));

        // At most one button is visible: follow when not following, unfollow when following, and
        // neither on the current user's own row.
        viewHolder.buttonFollow.setVisibility(!following && !me ? View.VISIBLE : View.GONE);
        viewHolder.buttonUnfollow.setVisibility(following && !me ? View.VISIBLE : View.GONE);

        viewHolder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, with the holder's current adapter position. The
                // local flag is then set so the row shows unfollow after the refresh without
                // waiting for the caller.
                listener.onFollowClicked(profile, holder.getAdapterPosition());

                profile.setFollowing(true);
                notifyDataSetChanged();
            }
        });

        viewHolder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClicked(profile, holder.getAdapterPosition());

                // The flag is cleared locally and every row redraws, so follow replaces unfollow
                // on this row.
                profile.setFollowing(false);
                notifyDataSetChanged();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row reports the profile with the holder's current adapter position.
                listener.onProfileClicked(profile, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds one reaction row's views; the generated binding fills them when ButterKnife.bind runs
     * in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_reaction) ImageView reaction;
        @BindView(R.id.layout_avatar) FrameLayout layoutAvatar;
        @BindView(R.id.layout_profile) LinearLayout layoutProfile;
        @BindView(R.id.image_profile) BezelImageView photo;
        @BindView(R.id.image_badge_level) ImageView badgeLevel;
        @BindView(R.id.text_nickname) TextView nickname;
        @BindView(R.id.text_name) TextView name;
        @BindView(R.id.button_follow) TextView buttonFollow;
        @BindView(R.id.button_unfollow) TextView buttonUnfollow;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
