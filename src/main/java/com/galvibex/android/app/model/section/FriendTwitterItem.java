/*
 * Renders one friend-suggestion row for a profile found through a social account, and turns its
 * follow, unfollow and invite taps into listener calls. The adapter calls getView with a recycled
 * row or null, and the row's ViewHolder is cached in the view's tag so child lookups happen once
 * per inflated row. The registered flag given at construction decides whether the row offers
 * follow or invite, while the following and invited flags are read from the shared Profile on each
 * bind. Taps update that Profile after notifying the listener, so the new state appears the next
 * time the row is bound.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.helper.listener.DeveloperActionListener;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class FriendTwitterItem implements SectionItem {

    /**
     * Held weakly so a row kept in an adapter list does not keep its Context alive; get() returns
     * null once that Context has been collected.
     */
    private WeakReference<Context> mContextRef;
    private DeveloperActionListener<Profile> mListener;
    private Profile mProfile;
    private boolean mIsRegistered;
    /**
     * Index handed back to the listener with each tap; the adapter keeps it current through
     * setPosition when rows move.
     */
    private int mPosition;

    public FriendTwitterItem(Context context, Profile profile, DeveloperActionListener<Profile> listener, boolean isRegistered,
                             int position) {
        mContextRef = new WeakReference<>(context);
        mProfile = profile;
        mListener = listener;
        mIsRegistered = isRegistered;
        mPosition = position;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIEND_TWITTER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // cached in the tag; otherwise the tag must already hold a holder made here, since reused
        // rows come from the same view type.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_friend_twitter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The border tint comes from the profile's level: the raw level value is mapped to a
        // Level, then to a color, which is multiplied over the border drawable.
        int color = LevelColors.getColor(Level.getLevel(mProfile.getLevel()));
        boolean isFollowing = mProfile.isFollowing();
        boolean isInvited = mProfile.isInvited();

        holder.nickname.setText(mProfile.getTwitterName());
        ImageLoader.load(mContextRef.get(), holder.photo, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() gives this drawable its own state, so the tint does not spread to other rows
        // that share the same drawable resource.
        holder.photoBorder.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // Registered profiles show the follow group and hide the invite group, and unregistered
        // ones the reverse, so exactly one group is visible.
        holder.layoutFollow.setVisibility(mIsRegistered ? View.VISIBLE : View.GONE);
        holder.layoutInvite.setVisibility(mIsRegistered ? View.GONE : View.VISIBLE);

        // Within each group one button of the pair is shown: follow or unfollow by the following
        // flag, and invite or invited by the invited flag.
        holder.buttonFollow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowing ? View.VISIBLE : View.GONE);
        holder.buttonInvite.setVisibility(isInvited ? View.GONE : View.VISIBLE);
        holder.buttonInvited.setVisibility(isInvited ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind so a recycled row reports taps for this item's
        // profile and position, not for the item it showed before.
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener runs before the flag changes, so it sees the profile still
                    // marked as not following; the buttons themselves swap only on the next bind.
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(true);
                }
            }
        });

        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Unfollow goes through the same onFollowClick callback as follow; at call
                    // time the profile still reads as following, and that flag is what tells the
                    // two taps apart.
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(false);
                }
            }
        });

        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInviteClick(mProfile, mPosition);
                    mProfile.setInvited(true);
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Changes the shared Profile only; the row shows the new state once the adapter binds it
     * again.
     */
    public void setFollowing(boolean isFollowing) {
        mProfile.setFollowing(isFollowing);
    }

    public Profile getProfile() {
        return mProfile;
    }

    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public LinearLayout layoutFollow;
        public LinearLayout layoutInvite;
        public BezelImageView photo;
        public ImageView photoBorder;
        public TextView nickname;
        public TextView name;
        public ImageView buttonFollow;
        public ImageButton buttonUnfollow;
        public ImageView buttonInvite;
        public ImageButton buttonInvited;
        public View divider;

        public ViewHolder(View v) {
            layoutProfile = (FrameLayout) v.findViewById(R.id.layout_profile);
            layoutFollow = (LinearLayout) v.findViewById(R.id.layout_follow);
            layoutInvite = (LinearLayout) v.findViewById(R.id.layout_invite);
            photo = (BezelImageView) v.findViewById(R.id.image_profile);
            photoBorder = (ImageView) v.findViewById(R.id.image_profile_border);
            nickname = (TextView) v.findViewById(R.id.text_nickname);
            name = (TextView) v.findViewById(R.id.text_name);
            buttonFollow = (ImageView) v.findViewById(R.id.button_follow);
            buttonUnfollow = (ImageButton) v.findViewById(R.id.button_unfollow);
            buttonInvite = (ImageView) v.findViewById(R.id.button_invite);
            buttonInvited = (ImageButton) v.findViewById(R.id.button_invited);
            divider = v.findViewById(R.id.view_bottom_divider);
        }
    }
}
