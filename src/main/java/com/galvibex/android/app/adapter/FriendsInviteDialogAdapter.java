/*
 * Lists friend Profiles as rows, each with an avatar and a nickname. onCreateViewHolder inflates
 * adapter_row_invite_friends and wraps it in a ViewHolder, whose constructor has ButterKnife fill
 * imageProfile and textNickname. onBindViewHolder then takes the Profile at the row's position
 * from the inherited items list and writes its photo and nickname into those fields. The rows get
 * no click handling here.
 */
package com.galvibex.android.app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

public class FriendsInviteDialogAdapter extends RecyclerAdapter<Profile> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_profile) BezelImageView imageProfile;
        @BindView(R.id.text_nickname) TextView textNickname;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected FriendsInviteDialogAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself. Passing parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_invite_friends, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        // position comes from RecyclerView and indexes the items list held by RecyclerAdapter, so
        // it must lie within that list's size.
        Profile friend = items.get(position);

        // ic_avatar_placeholder is handed to ImageLoader together with the profile's photo, as the
        // drawable to use in its place.
        ImageLoader.loadImage(contextRef.get(), holder.imageProfile, friend.getPhoto(), R.drawable.ic_avatar_placeholder);

        holder.textNickname.setText(friend.getNickName());
    }
}
