/*
 * Shows one suggested profile: nickname, full name, avatar with a level-tinted border, master
 * badge, and either a follow or an unfollow button depending on the profile's following flag. Taps
 * on the profile area, nickname or name send onProfileClick. Follow and unfollow both send
 * onFollowClick and then flip the profile's flag locally. The buttons only swap when getView runs
 * again, and the position passed to the listener is whatever setPosition last stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.helper.listener.ProfileClickListener;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

public class FeedFollowSuggestionsItem implements SectionItem {

    private Context mContext;
    /**
     * Passed to every listener call; setPosition keeps it current so callbacks name the row's
     * present place in the list.
     */
    private int mPosition;

    private Profile mProfile;
    private ProfileClickListener<Profile> mListener;

    /**
     * Shows or hides the divider under this row.
     */
    private boolean mIsDividerVisible;

    public FeedFollowSuggestionsItem(Context context, Profile profile, ProfileClickListener<Profile> listener, int position, boolean isDividerVisible) {
        mContext = context;
        mProfile = profile;
        mListener = listener;
        mPosition = position;

        mIsDividerVisible = isDividerVisible;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FEED_FOLLOW_SUGGESTIONS_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_follow_suggestions, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The nickname is read once and used for both the text and its visibility.
        String nick = mProfile.getNickName();
        int levelColor = LevelColors.getLevelColor(Level.getLevel(mProfile.getLevel()));
        boolean isFollowing = mProfile.isFollowing();

        holder.nickname.setText(nick);
        // TextUtils.isEmpty treats null and "" alike, so either hides the nickname view.
        holder.nickname.setVisibility(!TextUtils.isEmpty(nick) ? View.VISIBLE : View.GONE);
        holder.name.setText(mProfile.getFullName());
        ImageLoader.loadImageWithPlaceholder(holder.photo, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() gives this view its own drawable state, so the level tint does not change other
        // rows' borders.
        holder.photoBorder.getDrawable().mutate().setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
        holder.badgeMaster.setVisibility(mProfile.isGameeMaster() ? View.VISIBLE : View.GONE);

        // Exactly one of the two buttons is visible, chosen by the following flag read at the
        // start of this bind.
        holder.buttonFollow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowing ? View.VISIBLE : View.GONE);

        holder.bottomDivider.setVisibility(mIsDividerVisible ? View.VISIBLE : View.GONE);

        // The listeners read mPosition when clicked, so a setPosition call after binding is
        // reflected.
        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onProfileClick(mProfile, mPosition);
            }
        });
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onProfileClick(mProfile, mPosition);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onProfileClick(mProfile, mPosition);
            }
        });
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the flag changes, so during this call
                // isFollowing() still returns false; the buttons stay as drawn until the next
                // bind.
                mListener.onFollowClick(mProfile, mPosition);
                mProfile.setFollowing(true);
            }
        });
        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unfollow also calls onFollowClick; the listener can tell the two apart because
                // isFollowing() is still true at call time.
                mListener.onFollowClick(mProfile, mPosition);
                mProfile.setFollowing(false);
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
        // Listener callbacks read this value at click time, so calling setPosition after a bind
        // needs no redraw.
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Changes only the profile's flag; the visible buttons follow on the next getView.
     */
    public void setFollowing(boolean value) {
        mProfile.setFollowing(value);
    }

    /**
     * Caches the child views of one follow-suggestion row.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public FrameLayout layoutProfile;
        public BezelImageView photo;
        public ImageView photoBorder;
        public ImageView badgeMaster;
        public TextView nickname;
        public TextView name;
        public ImageView buttonFollow;
        public ImageButton buttonUnfollow;
        public View bottomDivider;

        public ViewHolder(View root) {
            layoutRoot = (LinearLayout) root.findViewById(R.id.layout_root);
            layoutProfile = (FrameLayout) root.findViewById(R.id.layout_profile);
            photo = (BezelImageView) root.findViewById(R.id.image_profile);
            photoBorder = (ImageView) root.findViewById(R.id.image_profile_border);
            badgeMaster = (ImageView) root.findViewById(R.id.image_badge_master);
            nickname = (TextView) root.findViewById(R.id.text_nickname);
            name = (TextView) root.findViewById(R.id.text_name);
            buttonFollow = (ImageView) root.findViewById(R.id.button_follow);
            buttonUnfollow = (ImageButton) root.findViewById(R.id.button_unfollow);
            bottomDivider = root.findViewById(R.id.view_bottom_divider);
        }
    }
}
