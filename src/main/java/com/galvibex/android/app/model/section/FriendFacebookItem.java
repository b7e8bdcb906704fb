/*
 * Binds one friend row: nickname, full name, an avatar with a border tinted by the friend's level
 * colour, and a follow or unfollow button chosen by the profile's following flag. getView inflates
 * the row once, keeps its views in a ViewHolder tag, then rebinds text, image and click handlers
 * on each call. Taps on the profile area, nickname or name report onItemClick, and either follow
 * button reports onFollowClick, both with the stored position. The profile object is exposed
 * through getProfile and setFollowing, so changes made to it appear at the next bind.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class FriendFacebookItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private Profile mProfile;
    private DeveloperActionListener<Profile> mListener;
    /**
     * Index reported to the listener with every click; callers can change it through setPosition.
     */
    private int mPosition;

    public FriendFacebookItem(Context mContext, Profile profile, DeveloperActionListener<Profile> listener, int position) {
        this.mContextRef = new WeakReference<>(mContext);
        this.mProfile = profile;
        this.mListener = listener;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIEND_FACEBOOK_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_friend_facebook_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        String nickName = mProfile.getNickName();

        // The profile's level is mapped to a Level and then to a colour int, which tints the
        // avatar border below.
        int levelColor = LevelColors.getColor(Level.getLevel(mProfile.getLevel()));

        boolean isFollowing = mProfile.isFollowing();

        holder.nickname.setText(nickName);
        // A null or empty nickname hides the field; the name field's visibility is never changed
        // here, so it stays as the layout sets it.
        holder.nickname.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
        holder.name.setText(mProfile.getFullName());
        ImageLoader.loadImage(mContextRef.get(), holder.photo, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // rows sharing the same border drawable; MULTIPLY combines the level colour with the
        // drawable's pixels.
        holder.photoBorder.getDrawable().mutate().setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
        // Exactly one of the two buttons is visible: following shows unfollow, not following shows
        // follow.
        holder.buttonFollow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowing ? View.VISIBLE : View.GONE);

        // All three profile taps send the same onItemClick; the handlers are replaced on every
        // bind, so a recycled row reports this item and not an earlier one.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemClick(mProfile, mPosition);
            }
        });

        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemClick(mProfile, mPosition);
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemClick(mProfile, mPosition);
            }
        });

        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag changes only when a listener exists, and only after it has been told;
                // the buttons are not swapped here and change at the next getView.
                if (mListener != null) {
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(true);
                }
            }
        });

        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Both buttons call the same onFollowClick; at that moment the profile still
                    // holds its old flag, true here, and it is set to false only afterwards.
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(false);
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
        // Kept so that later clicks report the new index; existing handlers read the field at
        // click time.
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Writes through to the shared profile; the button shown changes only when the row is bound
     * again.
     */
    public void setFollowing(boolean following) {
        mProfile.setFollowing(following);
    }

    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Holds the row's views, found once at inflation so that rebinding skips findViewById.
     */
    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public BezelImageView photo;
        public ImageView photoBorder;
        public TextView nickname;
        public TextView name;
        public ImageView buttonFollow;
        public ImageButton buttonUnfollow;
        public View divider;

        public ViewHolder(View rootView) {
            this.layoutProfile = (FrameLayout) rootView.findViewById(R.id.layout_profile);
            this.photo = (BezelImageView) rootView.findViewById(R.id.image_profile);
            this.photoBorder = (ImageView) rootView.findViewById(R.id.image_profile_border);
            this.nickname = (TextView) rootView.findViewById(R.id.text_nickname);
            this.name = (TextView) rootView.findViewById(R.id.text_name);
            this.buttonFollow = (ImageView) rootView.findViewById(R.id.button_follow);
            this.buttonUnfollow = (ImageButton) rootView.findViewById(R.id.button_unfollow);
            this.divider = rootView.findViewById(R.id.view_bottom_divider);
        }
    }
}
