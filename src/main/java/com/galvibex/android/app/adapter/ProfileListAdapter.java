/*
 * Binds profiles with a follow button whose label follows each profile's following flag. A follow
 * tap reads the profile at the row's current adapter position and hands it to the listener while
 * the flag still holds its old value. It then flips the flag through setFollowing, which rebinds
 * the row. The screen can call the same setFollowing later to put a row back.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ProfileClickListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

/**
 * A list of profiles (who liked a post, suggestions) with a follow button on each row but the
 * logged-in user's own. A tap tells the listener first, with the profile's state before the tap,
 * then turns the button over; setFollowing sets a row back when the server refused.
 */
public class ProfileListAdapter extends RecyclerAdapter<Profile> {

    private final ProfileClickListener<Profile> listener;
    /**
     * Compared with each profile's id to hide the button on the user's own row.
     */
    private final int loggedInUserId;

    public ProfileListAdapter(Context context, ProfileClickListener<Profile> listener, int loggedInUserId) {
        super(context);
        this.listener = listener;
        this.loggedInUserId = loggedInUserId;
    }

    public void setFollowing(boolean following, int position) {
        // Positions outside the list, such as NO_POSITION (-1), change nothing.
        if (position >= 0 && position < items.size()) {
            items.get(position).setFollowing(following);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_profile_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Profile profile = items.get(position);
        h.nickname.setText(profile.getNickName());
        h.name.setText(profile.getFullName());
        ImageLoader.loadImage(h.photo.getContext(), h.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        h.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(h.badgeLevel.getContext(), profile.getLevel()));
        h.buttonFollow.setVisibility(profile.getId() == loggedInUserId ? View.GONE : View.VISIBLE);
        // Example: a profile whose isFollowing is true shows "following"; a tap flips the flag to
        // false, and the rebind shows "follow".
        h.buttonFollow.setText(profile.isFollowing() ? R.string.text_following : R.string.text_follow);
        h.buttonFollow.setOnClickListener(v -> {
            // Read at tap time and not captured at bind, so a row that moved reports its current
            // place; a row no longer in the adapter gives NO_POSITION and the tap is dropped.
            int pos = h.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Profile p = items.get(pos);
            if (listener != null) {
                // The listener sees the state before the tap; for example, isFollowing false means
                // the user asked to follow.
                listener.onFollowClick(p, pos);
            }
            // Flips the model and rebinds the row, so the label changes at once.
            setFollowing(!p.isFollowing(), pos);
        });
        h.itemView.setOnClickListener(v -> {
            int pos = h.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                // Takes the item at the current position again instead of the one that was bound.
                listener.onProfileClick(items.get(pos), pos);
            }
        });
    }

    /**
     * Each holder looks up its views once, when it is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView badgeLevel;
        final TextView nickname;
        final TextView name;
        final Button buttonFollow;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.image_profile);
            badgeLevel = itemView.findViewById(R.id.image_badge_level);
            nickname = itemView.findViewById(R.id.text_nickname);
            name = itemView.findViewById(R.id.text_name);
            buttonFollow = itemView.findViewById(R.id.button_follow_profile);
        }
    }
}
