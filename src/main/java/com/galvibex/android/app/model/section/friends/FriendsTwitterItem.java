/*
 * Models one friend row in a sectioned list and draws it in getView, showing a profile's Twitter
 * name and photo with either follow controls or invite controls. getView inflates the row layout
 * only when no view is recycled, keeps a ViewHolder in the view's tag, and on every call resets
 * text, image, button visibility and click listeners from the Profile. A button click first
 * reports the Profile and the current position to the ProfileSelectListener, then changes the
 * follow or invite flag on the Profile. The row does not redraw itself, so the new state appears
 * only the next time getView runs.
 */
package com.galvibex.android.app.model.section.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class FriendsTwitterItem implements SectionItem {
    /**
     * Held weakly so this item does not keep the Context alive. get() can return null once the
     * Context is collected, and that null is passed straight to ImageLoader.
     */
    private WeakReference<Context> mContextRef;

    private Profile mProfile;

    private ProfileSelectListener<Profile> mListener;

    /**
     * Decides whether the follow controls or the invite controls are shown. It is set only in the
     * constructor.
     */
    private boolean mIsRegistered;

    /**
     * The click handlers read this field when the click happens, not when the row is bound, so a
     * later setPosition call changes the index they report.
     */
    private int mPosition;

    public FriendsTwitterItem(Context context, Profile profile,
        ProfileSelectListener<Profile> listener, boolean isRegistered, int position) {
        this.mContextRef = new WeakReference<>(context);
        this.mProfile = profile;
        this.mListener = listener;
        this.mIsRegistered = isRegistered;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        // The adapter tells item kinds apart by the enum ordinal, so reordering the ItemType
        // constants changes this value.
        return SectionAdapter.ItemType.FRIEND_TWITTER_ITEM.ordinal();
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
     * Changes the Profile object directly. The row shows the change only when getView is called
     * again.
     */
    public void setFollowing(boolean isFollowing) {
        mProfile.setFollowing(isFollowing);
    }

    public Profile getProfile() {
        return mProfile;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when none is recycled. Otherwise the holder stored in the tag is
        // reused, which requires the recycled view to come from this layout, or the cast fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_friend_twitter_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These flags are read once per bind. The click handlers below write to mProfile directly
        // and do not update these locals.
        final boolean isFollowing = mProfile.isFollowing();
        final boolean isInvited = mProfile.isInvited();

        viewHolder.nickname.setText(mProfile.getTwitterName());
        ImageLoader.load(mContextRef.get(), viewHolder.photo, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // Registered users can be followed, others can only be invited
        viewHolder.layoutFollow.setVisibility(mIsRegistered ? View.VISIBLE : View.GONE);
        viewHolder.layoutInvite.setVisibility(mIsRegistered ? View.GONE : View.VISIBLE);
        // Exactly one of follow and unfollow is visible. For example, with isFollowing true,
        // follow is hidden and unfollow is shown.
        viewHolder.buttonFollow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        viewHolder.buttonUnfollow.setVisibility(isFollowing ? View.VISIBLE : View.GONE);
        // Invite and invited swap in the same way, based on isInvited.
        viewHolder.buttonInvite.setVisibility(isInvited ? View.GONE : View.VISIBLE);
        viewHolder.buttonInvited.setVisibility(isInvited ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind, so a recycled view calls back only for the item
        // bound to it last.
        viewHolder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing at all, not even the flag change.
                if (mListener != null) {
                    // Follow and unfollow both call onFollowClick. The listener runs before the
                    // flag is written, so during the call isFollowing still holds the value it had
                    // before the click.
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(true);
                }
            }
        });
        viewHolder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFollowClick(mProfile, mPosition);
                    mProfile.setFollowing(false);
                }
            }
        });
        viewHolder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInviteClick(mProfile, mPosition);
                    // The invited flag is set only after the listener returns. The invite button
                    // stays visible until the row is bound again.
                    mProfile.setInvited(true);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;

        @BindView(R.id.layout_follow)
        LinearLayout layoutFollow;

        @BindView(R.id.layout_invite)
        LinearLayout layoutInvite;

        @BindView(R.id.image_profile)
        BezelImageView photo;

        @BindView(R.id.text_nickname)
        TextView nickname;

        @BindView(R.id.text_name)
        TextView name;

        @BindView(R.id.button_follow)
        TextView buttonFollow;

        @BindView(R.id.button_unfollow)
        TextView buttonUnfollow;

        @BindView(R.id.button_invite)
        ImageButton buttonInvite;

        @BindView(R.id.button_invited)
        TextView buttonInvited;

        public ViewHolder(View view) {
            // Binding throws if any annotated id is missing from the inflated layout.
            ButterKnife.bind(this, view);
        }
    }
}
