/*
 * A feed row that holds a vertical list of suggested players. setData stores the suggestions and a
 * listener, and each bindViewHolder builds a new UsersAdapter over that list, so the row shows
 * them only if setData ran before it was bound. The inner adapter shows each player's photo,
 * nickname and follow or unfollow label. It passes taps to the listener with the holder's current
 * position, and the see-more button opens the friends screen.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse.SuggestedFriendResult;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed row of the players the server suggests to follow: each with photo, name and a follow (or
 * unfollow) button; a tap on a player opens the profile, "see more" opens the friends list. The
 * feed fills it once the suggestions have loaded.
 */
public class FollowSuggestionsViewHolder extends FeedViewHolder {

    /**
     * Starts empty so a bind before setData shows an empty list and does not fail.
     */
    private List<SuggestedFriendResult> users = new ArrayList<>();
    private ProfileActionListener<SuggestedFriendResult> listener;

    @Override
    public int getViewType() {
        // The fixed type the list adapter uses to send holder creation back to this entry.
        return 62;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_suggestions_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each bind sets a new layout manager and a new adapter. The adapter holds the same list
        // reference that setData stored and makes no copy of it.
        viewHolder.list.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.list.setAdapter(new UsersAdapter(users, listener));
        viewHolder.buttonSeeMore.setOnClickListener(v -> AppUtils.openFriends(context, null));
    }

    public void setData(List<SuggestedFriendResult> users, ProfileActionListener<SuggestedFriendResult> listener) {
        // A null list becomes an empty one, so getItemCount never reads null.
        this.users = users != null ? users : new ArrayList<>();
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView list;
        final View buttonSeeMore;

        ViewHolder(View view) {
            super(view);
            list = view.findViewById(R.id.list);
            buttonSeeMore = view.findViewById(R.id.btn_see_more);
        }
    }

    private static class UsersAdapter extends RecyclerView.Adapter<UserHolder> {
        private final List<SuggestedFriendResult> users;
        private final ProfileActionListener<SuggestedFriendResult> listener;

        UsersAdapter(List<SuggestedFriendResult> users, ProfileActionListener<SuggestedFriendResult> listener) {
            this.users = users;
            this.listener = listener;
        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_follow_suggestion, parent, false));
        }

        @Override
        public void onBindViewHolder(final UserHolder holder, int position) {
            final SuggestedFriendResult user = users.get(position);
            ImageLoader.loadImage(holder.photo, user.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
            holder.nickname.setText(user.getUser().getNickName());
            // The label follows isFollowing as it stood at bind time, and it changes only when the
            // row is bound again.
            holder.follow.setText(user.getUser().isFollowing() ? R.string.text_unfollow : R.string.text_follow);
            holder.follow.setOnClickListener(v -> {
                // The position is read at tap time, so it follows moves made since binding. It can
                // be NO_POSITION while the row is being removed.
                if (listener != null) listener.onFollowClick(user, holder.getAdapterPosition());
            });
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onProfileClick(user, holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView nickname;
        final TextView follow;

        UserHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.image_profile);
            nickname = view.findViewById(R.id.text_nickname);
            follow = view.findViewById(R.id.button_follow);
        }
    }
}
