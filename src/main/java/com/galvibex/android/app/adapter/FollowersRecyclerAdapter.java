/*
 * Lists a user's followers in a RecyclerView, using items held by the base class. Each bind fills
 * photo, level badge, @nickname and full name, adds a trailing verified icon for verified
 * profiles, and shows follow or unfollow according to isFollowing. The button row is hidden when
 * the profile id equals userId. Follow calls the listener, marks the item followed and refreshes
 * the whole list, while unfollow only calls the listener. updateFollowing sets the flag from
 * outside by position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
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
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

public class FollowersRecyclerAdapter extends RecyclerAdapter<Profile> {

    /**
     * Called on every button click without a null check, so it must be supplied.
     */
    private ProfileSelectListener<Profile> listener;

    /**
     * Profile id whose row gets no follow buttons.
     */
    private int userId;

    public FollowersRecyclerAdapter(Context context, int userId, ProfileSelectListener<Profile> listener) {
        super(context);
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_followers, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, final int position) {
        ViewHolder holder = (ViewHolder) source;
        final Profile item = items.get(position);
        boolean following = item.isFollowing();
        boolean isLoggedInUser = item.getId() == userId;
        ImageLoader.loadImage(contextRef.get(), holder.photo, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), item.getLevel()));
        holder.nickname.setText("@" + item.getNickName());
        holder.name.setText(item.getFullName());
        if (item.isVerified()) {
            // The verified icon goes in the end slot, after the name text.
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(contextRef.get(), R.drawable.ic_verified_outline_24), null);
        } else {
            // Cleared explicitly because a recycled row may still carry the icon from a verified
            // profile.
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        holder.buttonFollow.setVisibility(following ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(following ? View.VISIBLE : View.GONE);
        // Example: with userId 7, the row for profile 7 hides layoutButtons entirely, while every
        // other row shows it.
        holder.layoutButtons.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, not read at click time.
                listener.onItemClick(item, position);
                item.setFollowing(true);
                // Rebinds every row so that this row switches to the unfollow button.
                notifyDataSetChanged();
            }
        });
        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is not changed here, so the row keeps showing unfollow until
                // updateFollowing or another change sets it.
                listener.onItemClick(item, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openProfile(contextRef.get(), false, item);
            }
        });
    }

    public void updateFollowing(boolean isFollowing, int position) {
        // position indexes items directly and must be in range; the whole list is then rebound.
        items.get(position).setFollowing(isFollowing);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_image)
        FrameLayout layoutImage;

        @BindView(R.id.layout_buttons)
        LinearLayout layoutButtons;

        @BindView(R.id.image_profile)
        BezelImageView photo;

        @BindView(R.id.image_badge_level)
        ImageView badgeLevel;

        @BindView(R.id.text_name)
        TextView name;

        @BindView(R.id.text_nickname)
        TextView nickname;

        @BindView(R.id.button_follow)
        TextView buttonFollow;

        @BindView(R.id.button_unfollow)
        TextView buttonUnfollow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
