/*
 * Binds one friend row with nickname, name, a level-tinted avatar border, a master badge, follow
 * or unfollow buttons and an optional bottom divider. When shadows are on, the row background is
 * chosen from first, last and single position flags; otherwise any background is cleared. The name
 * is shown only when both first and last names are set. getView inflates once, caches views in a
 * ViewHolder tag, and rebinds all content and click handlers on every call. Taps report
 * onItemClick and the follow buttons report onFollowClick, both with the stored position. The
 * three constructors set different subsets of the fields and leave the rest at their defaults.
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
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.helper.listener.DeveloperActionListener;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class FriendItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private Profile mProfile;
    /**
     * These three flags are passed to AppUtils.getItemBackground; only the third constructor and
     * updateFlags set them, and otherwise all stay false.
     */
    private boolean mIsSingleItem;
    private boolean mIsFirstItem;
    private boolean mIsLastItem;

    private DeveloperActionListener<Profile> mListener;

    /**
     * Stays 0 for the second constructor until setPosition is called.
     */
    private int mPosition;

    /**
     * The defaults, divider off and shadows on, apply wherever a constructor does not set them:
     * the second leaves the divider off, and the third leaves shadows on.
     */
    private boolean mShowDivider = false;
    private boolean mUseShadows = true;

    public FriendItem(Context context, Profile profile, DeveloperActionListener<Profile> listener, int position, boolean showDivider, boolean useShadows) {
        mContextRef = new WeakReference<>(context);
        mProfile = profile;
        mListener = listener;
        mPosition = position;
        mShowDivider = showDivider;
        mUseShadows = useShadows;
    }

    /**
     * Leaves the position at 0, the divider off and all three item flags false.
     */
    public FriendItem(Context context, Profile profile, DeveloperActionListener<Profile> listener, boolean useShadows) {
        mContextRef = new WeakReference<>(context);
        mProfile = profile;
        mListener = listener;
        mUseShadows = useShadows;
    }

    /**
     * Takes no useShadows argument, so shadows stay on and the background depends on the three
     * flags given here.
     */
    public FriendItem(Context context, Profile profile, boolean isSingleItem, boolean isFirstItem, boolean isLastItem,
                      DeveloperActionListener<Profile> listener, int position, boolean showDivider) {
        mContextRef = new WeakReference<>(context);
        mProfile = profile;
        mIsSingleItem = isSingleItem;
        mIsFirstItem = isFirstItem;
        mIsLastItem = isLastItem;
        mListener = listener;
        mPosition = position;
        mShowDivider = showDivider;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIEND_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_friend_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        String nickName = mProfile.getNickName();

        int levelColor = LevelColors.getColor(Level.getLevel(mProfile.getLevel()));

        boolean isFollowing = mProfile.isFollowing();

        // Example: a first name of "Ann" with an empty last name gives false, which hides the name
        // line even if getFullName returns text.
        boolean hasName = !TextUtils.isEmpty(mProfile.getFirstName()) && !TextUtils.isEmpty(mProfile.getLastName());

        if (mUseShadows) {
            // The first, last and single flags pick the background, with the white bottom-shadow
            // drawable passed in; a resource of 0 removes any background a recycled row still had.
            holder.layoutRoot.setBackgroundResource(AppUtils.getItemBackground(mIsFirstItem, mIsLastItem, mIsSingleItem, R.drawable.shadow_bottom_white));
        } else {
            holder.layoutRoot.setBackgroundResource(0);
        }

        holder.nickname.setText(nickName);
        holder.nickname.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
        holder.name.setText(mProfile.getFullName());
        holder.name.setVisibility(hasName ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(mContextRef.get(), holder.photo, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() keeps the level tint on this view's drawable, so other rows using the same
        // border are not recoloured.
        holder.photoBorder.getDrawable().mutate().setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
        // The badge follows the profile's isGameeMaster flag on every bind, so a recycled row
        // drops a previous badge.
        holder.badgeMaster.setVisibility(mProfile.isGameeMaster() ? View.VISIBLE : View.GONE);

        holder.buttonFollow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowing ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row may still show the previous item's divider.
        holder.divider.setVisibility(mShowDivider ? View.VISIBLE : View.GONE);

        // Profile area, nickname and name all send onItemClick; the handlers are replaced on each
        // bind and read mPosition at click time.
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
                if (mListener != null) {
                    // The local flag flips only when a listener exists, after it has been
                    // notified; the visible button is swapped only at the next getView.
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(true);
                }
            }
        });

        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The same onFollowClick is used for unfollow; the profile still reports
                    // following as true during the call and is set to false afterwards.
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
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Changes the shared profile's flag; the row shows it only after it is bound again.
     */
    public void setFollowing(boolean value) {
        mProfile.setFollowing(value);
    }

    /**
     * The new flags affect the background only at the next getView and only while shadows are on.
     */
    public void updateFlags(boolean isFirstItem, boolean isLastItem, boolean isSingleItem) {
        mIsFirstItem = isFirstItem;
        mIsLastItem = isLastItem;
        mIsSingleItem = isSingleItem;
    }

    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Caches the row's views, found once at inflation, so that rebinding a recycled row skips
     * findViewById.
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
        public View divider;

        public ViewHolder(View rootView) {
            this.layoutRoot = (LinearLayout) rootView.findViewById(R.id.layout_root);
            this.layoutProfile = (FrameLayout) rootView.findViewById(R.id.layout_profile);
            this.photo = (BezelImageView) rootView.findViewById(R.id.image_profile);
            this.photoBorder = (ImageView) rootView.findViewById(R.id.image_profile_border);
            this.badgeMaster = (ImageView) rootView.findViewById(R.id.image_badge_master);
            this.nickname = (TextView) rootView.findViewById(R.id.text_nickname);
            this.name = (TextView) rootView.findViewById(R.id.text_name);
            this.buttonFollow = (ImageView) rootView.findViewById(R.id.button_follow);
            this.buttonUnfollow = (ImageButton) rootView.findViewById(R.id.button_unfollow);
            this.divider = rootView.findViewById(R.id.view_bottom_divider);
        }
    }
}
