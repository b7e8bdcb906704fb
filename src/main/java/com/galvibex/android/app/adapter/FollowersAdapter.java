package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;

/**
 * The follow lists' rows (followers, followings, the friends found in the contacts) (missing,
 * written on the follower row of FollowersRecyclerAdapter): a user's photo, level badge,
 * name and nickname; a tap on the row opens the user's profile. Where the list offers follow buttons,
 * follow or unfollow shows by the row's state and a tap on either tells the listener (the screens
 * name it onFollowClick or onItemClick); the logged-in user's own row offers none.
 */
public class FollowersAdapter extends RecyclerAdapter<Profile> {

    private final ProfileActionListener<Profile> listener;
    private final boolean followButtons;
    private final int loggedId;

    public FollowersAdapter(Context context, List<Profile> items, ProfileActionListener<Profile> listener, boolean followButtons) {
        this(context, items, listener, followButtons, 0);
    }

    public FollowersAdapter(Context context, List<Profile> items, ProfileActionListener<Profile> listener, boolean followButtons, int loggedId) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.followButtons = followButtons;
        this.loggedId = loggedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowersRecyclerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_followers, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        FollowersRecyclerAdapter.ViewHolder holder = (FollowersRecyclerAdapter.ViewHolder) source;
        Profile item = items.get(position);
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(context, holder.photo, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, item.getLevel()));
        holder.nickname.setText("@" + item.getNickName());
        holder.name.setText(item.getFullName());
        holder.layoutButtons.setVisibility(followButtons && item.getId() != loggedId ? View.VISIBLE : View.GONE);
        holder.buttonFollow.setVisibility(item.isFollowing() ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(item.isFollowing() ? View.VISIBLE : View.GONE);
        // Follow shows at once (the screens put it back if the call fails); unfollow waits for the
        // screen's confirmation and setFollowing.
        holder.buttonFollow.setOnClickListener(v -> {
            tell(item, holder.getBindingAdapterPosition());
            item.setFollowing(true);
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
        holder.buttonUnfollow.setOnClickListener(v -> tell(item, holder.getBindingAdapterPosition()));
        holder.itemView.setOnClickListener(v -> AppUtils.openProfile(context, false, item));
    }

    private void tell(Profile item, int position) {
        listener.onFollowClick(item, position);
        listener.onItemClick(item, position);
    }

    /** The follow state of the row at position, as the server answered or is asked. */
    public void setFollowing(boolean following, int position) {
        items.get(position).setFollowing(following);
        notifyItemChanged(position);
    }
}
