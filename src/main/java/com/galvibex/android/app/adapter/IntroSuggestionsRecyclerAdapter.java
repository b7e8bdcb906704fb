/*
 * Lists suggested profiles in a RecyclerView, each row showing avatar, level badge, nickname,
 * optional full name with a verified mark, and one of two follow buttons. The visible button
 * reflects the profile's following flag; tapping it tells the listener, flips the flag on the
 * shared Profile object and asks for a rebind, which swaps the buttons. Taps on the container,
 * nickname or name all open the profile through the same listener call.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class IntroSuggestionsRecyclerAdapter extends RecyclerAdapter<Profile> {

    /**
     * Null turns every tap in the row into a no-op, including follow toggles, which then leave the
     * flag unchanged.
     */
    private ProfileSelectListener<Profile> listener;

    public IntroSuggestionsRecyclerAdapter(Context context, List<Profile> data, ProfileSelectListener<Profile> listener) {
        super(context);
        items = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_intro_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;
        final Profile item = items.get(position);
        boolean following = item.isFollowing();
        // Zero means no drawable for the setter below, so unverified names get no end icon and
        // recycled rows lose an old one.
        int verifiedBadge = item.isVerified() ? R.drawable.ic_verified_outline_24 : 0;

        // Null or empty full names hide the name view rather than showing a blank line.
        holder.name.setVisibility(!TextUtils.isEmpty(item.getFullName()) ? View.VISIBLE : View.GONE);
        holder.name.setText(item.getFullName());
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, verifiedBadge, 0);
        // A nickname like player1 shows as @player1.
        holder.nickname.setText("@" + item.getNickName());
        ImageLoader.loadImage(contextRef.get(), holder.photo, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), item.getLevel()));

        // Exactly one of the two buttons is visible: followed profiles show Unfollow, others
        // Follow.
        holder.buttonFollow.setVisibility(following ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(following ? View.VISIBLE : View.GONE);
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at click time so it matches the row's current place after
                    // inserts or removals.
                    listener.onProfileClick(item, source.getAdapterPosition());
                }
            }
        });

        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProfileClick(item, source.getAdapterPosition());
                }
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProfileClick(item, source.getAdapterPosition());
                }
            }
        });

        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    // The listener is called before the flag flips, so it sees the profile still
                    // unfollowed; notifyItemChanged then rebinds the row, hiding Follow and
                    // showing Unfollow.
                    listener.onFollowToggle(item, source.getAdapterPosition());
                    item.setFollowing(true);
                    notifyItemChanged(source.getAdapterPosition());
                }
            }
        });

        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    listener.onFollowToggle(item, source.getAdapterPosition());
                    // Mirror of the follow path: the flag is cleared after the listener call, then
                    // the rebind shows Follow again.
                    item.setFollowing(false);
                    notifyItemChanged(source.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.image_badge_level)
        ImageView badgeLevel;
        @BindView(R.id.text_nickname)
        TextView nickname;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.button_follow)
        TextView buttonFollow;
        @BindView(R.id.button_unfollow)
        TextView buttonUnfollow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
