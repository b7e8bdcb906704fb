/*
 * A RecyclerView adapter with one row type. It copies the given profiles into items once, at
 * construction. Each bind loads the photo, sets the nickname and labels the button by the
 * profile's following flag. A button tap first tells the listener, then flips that flag on the
 * model and rebinds the row, so the label follows the model and not the server.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.FriendItemListener;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;

/**
 * The onboarding's found players (the intro sections' nested list): photo, nickname and a follow / unfollow button.
 * The listener hears the tap with the state from before it; the row then shows the other state.
 */
public class FollowProfilesRecyclerAdapter extends RecyclerAdapter<NewProfile> {

    /**
     * May be null; the follow button then still flips the row's state.
     */
    private final FriendItemListener<NewProfile> listener;

    public FollowProfilesRecyclerAdapter(Context context, List<NewProfile> profiles, FriendItemListener<NewProfile> listener) {
        super(context);
        this.listener = listener;
        // Only the profile references are copied, so later changes to the caller's list do not
        // show here.
        items.addAll(profiles);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_follow_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        NewProfile profile = items.get(position);
        ImageLoader.loadImage(row.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        row.nickname.setText(profile.getNickName());
        // The label names the action a tap will take: a followed profile shows unfollow.
        row.follow.setText(profile.isFollowing() ? R.string.text_unfollow : R.string.text_follow);
        // The order matters: the listener sees the old flag before it is flipped. Example: a
        // profile not followed is tapped; the listener sees isFollowing false, the flag becomes
        // true, and the rebind shows unfollow.
        row.follow.setOnClickListener(v -> {
            if (listener != null) listener.onActionClicked(profile, row.getAdapterPosition());
            profile.setFollowing(!profile.isFollowing());
            notifyItemChanged(row.getAdapterPosition());
        });
        row.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClicked(profile, row.getAdapterPosition());
        });
    }

    /**
     * The views are looked up once per inflated row and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView nickname;
        final TextView follow;

        ViewHolder(android.view.View view) {
            super(view);
            photo = view.findViewById(R.id.image_profile);
            nickname = view.findViewById(R.id.text_nickname);
            follow = view.findViewById(R.id.button_follow);
        }
    }
}
