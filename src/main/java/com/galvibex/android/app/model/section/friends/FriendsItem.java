/*
 * The row holds the suggestion it was built from and writes the follow state straight into that
 * suggestion's user object. Both the screen's setFollowing and the row's own follow tap change
 * that one flag, which the next getView reads. Each getView builds a fresh view and binds taps
 * that report the row's position at the moment of the tap. The context is held weakly and used
 * only for loading the avatar.
 */
package com.galvibex.android.app.model.section.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.client.rpc.response.GetSuggestedFriends2RpcResponse.SuggestedFriendResult;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * A suggested friend's row (FriendsActivity): name, nickname, avatar and level badge, with a
 * follow button until the user is followed and a message button after. A tap on the row opens
 * the profile, on follow follows (the row shows followed at once; the screen sets it back when
 * the call is refused).
 */
public class FriendsItem implements SectionItem {

    /**
     * Weak, so a row that outlives its screen does not keep the context; if it is gone, the avatar
     * load is passed null.
     */
    private final WeakReference<Context> contextRef;
    private final SuggestedFriendResult friend;
    private final ProfileActionListener<SuggestedFriendResult> listener;
    /**
     * Set by the constructor and setPosition; the tap handlers read this field when tapped, so a
     * later setPosition changes the reported index without rebinding.
     */
    private int position;

    public FriendsItem(Context context, SuggestedFriendResult friend,
                       ProfileActionListener<SuggestedFriendResult> listener, int position) {
        this.contextRef = new WeakReference<>(context);
        this.friend = friend;
        this.listener = listener;
        this.position = position;
    }

    public NewProfile getProfile() {
        return friend.user;
    }

    /** The suggestion algorithm that picked this user, reported when the profile is opened. */
    public String getAlgorithm() {
        return friend.algorithm;
    }

    /**
     * Changes only the shared user object; the shown buttons follow it at the next getView.
     */
    public void setFollowing(boolean following) {
        friend.user.setFollowing(following);
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.FRIEND_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row and listeners never pile up on
        // a recycled view.
        View view = inflater.inflate(R.layout.adapter_row_follow_user, parent, false);
        NewProfile user = friend.user;
        boolean following = user.isFollowing();
        TextView name = view.findViewById(R.id.name);
        name.setText(user.getFullName());
        // A null or empty full name hides the name line, leaving the nickname as the only label.
        name.setVisibility(TextUtils.isEmpty(user.getFullName()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.nickname)).setText("@" + user.getNickName());
        ImageLoader.load(contextRef.get(), (ImageView) view.findViewById(R.id.avatar), user.getPhoto(), R.drawable.ic_avatar_placeholder);
        ((ImageView) view.findViewById(R.id.badge)).setImageDrawable(AppUtils.getLevelBadgeDrawable(view.getContext(), user.getLevel()));
        // Exactly one of follow and message is visible, chosen by the same flag.
        view.findViewById(R.id.followBtn).setVisibility(following ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.messageBtn).setVisibility(following ? View.VISIBLE : View.GONE);

        view.setOnClickListener(v -> {
            if (listener != null) listener.onProfileClick(friend, position);
        });
        view.findViewById(R.id.followBtn).setOnClickListener(v -> {
            // With no listener the tap does nothing and the row stays unfollowed.
            if (listener != null) {
                listener.onFollowClick(friend, position);
                // Marked followed before any reply arrives; if the screen sets it back, that shows
                // only once the row is drawn again.
                user.setFollowing(true);
                v.setVisibility(View.GONE);
                view.findViewById(R.id.messageBtn).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.messageBtn).setOnClickListener(v -> {
            if (listener != null) listener.onMessageClick(friend, position);
        });
        return view;
    }
}
