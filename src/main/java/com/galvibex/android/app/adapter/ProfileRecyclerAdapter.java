/*
 * Drives a RecyclerView whose first row is a profile header and whose other rows are feed items
 * that bind themselves. Position 0 always yields the header type; the other positions get their
 * type from the FeedViewHolder stored at that index, with a null entry shown as a loading row. The
 * header is redrawn from the Profile set by setProfile and from the cover state set by the cover
 * setters, which notify only position 0. Taps in the header either update the profile's follow
 * fields and report to the ProfileActionListener, or open the followers and following screens
 * directly.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.ViewHolderFactory;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.common.LevelHelper;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.FollowersActivity;
import com.galvibex.android.app.ui.activity.FollowingActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserProgressView;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

/**
 * Adapter showing a profile header followed by feed items.
 */

public class ProfileRecyclerAdapter extends RecyclerAdapter<FeedViewHolder> {

    /**
     * May be null. Every click handler checks it before calling, so taps are then ignored.
     */
    private ProfileActionListener actionListener;
    /**
     * Must be set before the header is bound, because onBindViewHolder reads it without a null
     * check.
     */
    private Profile profile;
    private boolean ownProfile;
    /**
     * The cover setters keep at most one of this and coverImageUrl non-null; each setter clears
     * the other.
     */
    private String coverAnimationUrl;
    private String coverImageUrl;
    /**
     * When true, the header shows the loading cover drawable, whatever the two cover URLs hold.
     */
    private boolean showingLoadingCover = false;
    private boolean coverAnimated = false;
    /**
     * Cache of the loaded animation for the current coverAnimationUrl. Every cover change sets it
     * back to null so the next bind loads the new asset.
     */
    private LottieComposition coverComposition;

    public ProfileRecyclerAdapter(Context context, boolean ownProfile, ProfileActionListener actionListener) {
        super(context);
        this.ownProfile = ownProfile;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reserved for the header. Later positions index items with the same number,
        // so the entry stored at index 0 is never bound as a feed row.
        if (position == 0) {
            return 2;
        } else {
            FeedViewHolder item = items.get(position);
            // A null entry maps to type 0, which onCreateViewHolder turns into a LoaderViewHolder.
            return item != null ? item.getViewType() : 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_profile_section, parent, false));
        } else if (viewType == 0) {
            return new LoaderViewHolder(contextRef.get(), parent);
        } else {
            // Any type other than 0 and 2 must be known to ViewHolderFactory, which builds the
            // holder for that feed item type.
            return ViewHolderFactory.forType(viewType).createViewHolder(contextRef.get(), parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder kitty, int position) {
        if (kitty instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) kitty;
            final boolean following = profile.isFollowing();
            final String verifiedBio = profile.getVerifiedBio();

            boolean isNewCoverReceived = PreferenceStore.getBoolean("pref_new_cover_received");

            if (TextUtils.isEmpty(profile.getPhoto())) {
                holder.imageAvatar.setImageResource(R.drawable.ic_avatar_placeholder);
            } else {
                ImageLoader.loadImage(contextRef.get(), holder.imageAvatar, profile.getPhoto(), R.drawable.ic_avatar_placeholder_large);
            }

            // The cover is chosen in order: the loading cover first, then an animation URL, then a
            // still image URL, and finally the default cover drawable.
            if (showingLoadingCover) {
                holder.imageCover.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.img_loading_cover));
            } else if (!TextUtils.isEmpty(coverAnimationUrl)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    //older than lollipop - no autoplay
                    ImageLoader.loadImage(contextRef.get(), holder.imageCover, coverImageUrl, R.drawable.img_loading_cover);
                    coverAnimated = true;
                } else if (coverComposition == null) {
                    holder.imageCover.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.img_loading_cover));
                    // The URL at request time is captured so the callback can detect a newer
                    // cover. For example, if the cover changes from animation "a" to "b" before
                    // "a" finishes, the callback for "a" sees a different coverAnimationUrl and
                    // does nothing. A switch to a still image or to the loading cover is ignored
                    // in the same way.
                    final String requestedAnimationUrl = coverAnimationUrl;
                    LottieComposition.Factory.fromAssetFileName(contextRef.get(), CoverAnimations.getAnimationPath(coverAnimationUrl), composition -> {
                        if (requestedAnimationUrl.equals(coverAnimationUrl) && !showingLoadingCover) {
                            onCoverCompositionLoaded(holder, composition);
                        }
                    });
                } else {
                    // A composition loaded earlier is reused without going back to the assets.
                    coverAnimated = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        //older than lollipop - no autoplay
                        ImageLoader.loadImage(contextRef.get(), holder.imageCover, coverImageUrl, R.drawable.img_loading_cover);
                    } else {
                        holder.imageCover.setComposition(coverComposition);
                        // Cancelling before playing restarts the animation from the beginning on
                        // each bind instead of continuing a run already in progress.
                        holder.imageCover.cancelAnimation();
                        holder.imageCover.playAnimation();
                    }
                }
            } else {
                // The view may still be playing a composition from an earlier animated cover, so
                // it is stopped before a still image is set.
                holder.imageCover.cancelAnimation();
                if (!TextUtils.isEmpty(coverImageUrl)) {
                    ImageLoader.loadImage(contextRef.get(), holder.imageCover, coverImageUrl, R.drawable.img_loading_cover);
                } else {
                    holder.imageCover.setImageResource(R.drawable.img_profile_cover_default);
                }
            }

            // Listeners are set again on every bind. Holders are reused, so each click must act on
            // the profile state that is current at that moment.
            holder.imageAvatar.setOnClickListener(v -> onAvatarClick(v));
            holder.indicatorNewCover.setVisibility(isNewCoverReceived ? View.VISIBLE : View.GONE);
            holder.textName.setText(profile.getFullName());
            holder.imageVerified.setVisibility(profile.isVerified() ? View.VISIBLE : View.GONE);
            holder.imageBadgeLevel.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), profile.getLevel(), Level.LevelType.TYPE_20));
            // The badge stays visible only when the level produced a drawable; a null drawable
            // hides the view.
            holder.imageBadgeLevel.setVisibility(holder.imageBadgeLevel.getDrawable() != null ? View.VISIBLE : View.GONE);

            String levelAndTitle;
            if (profile.hasLevelTitle()) {
                levelAndTitle = AppUtils.getFormattedString(contextRef.get(), R.string.text_profile_level_and_title, profile.getLevel(), LevelHelper.getLevelTitle(profile.getLevel()));
            } else {
                levelAndTitle = AppUtils.getFormattedString(contextRef.get(), R.string.text_profile_level, profile.getLevel());
            }

            if (profile.isFollowsMe()) {
                // For example, "Level 5" becomes "Level 5 · " followed by the localized
                // follows-you text.
                levelAndTitle += String.format(" \u00b7 %s", contextRef.get().getString(R.string.text_follows_you));
            }
            holder.textLevelTitle.setText(levelAndTitle);

            holder.textFollowersCount.setText(AppUtils.formatCount(profile.getFollowersCount()));
            holder.textFollowers.setText(AppUtils.getQuantityString(R.plurals.text_profile_followers, profile.getFollowersCount()));
            holder.textFollowingCount.setText(AppUtils.formatCount(profile.getFollowingCount()));
            holder.textFollowing.setText(AppUtils.getQuantityString(R.plurals.text_profile_following, profile.getFollowingCount()));

            // Without a verified URL, the bio is shown as formatted text with no click handler.
            // With one, the bio is shown as linked spannable text and a tap opens the verified
            // URL.
            if (TextUtils.isEmpty(profile.getVerifiedUrl())) {
                AppUtils.setFormattedText(contextRef.get(), verifiedBio, holder.textWebsite);
                holder.textWebsite.setOnClickListener(null);
            } else {
                holder.textWebsite.setText(AppUtils.createLinkedText(contextRef.get(), verifiedBio), TextView.BufferType.SPANNABLE);
                holder.textWebsite.setOnClickListener(v -> onWebsiteClick(v));
            }
            // The bio view is hidden when the bio is empty, whichever of the two branches above
            // set it.
            holder.textWebsite.setVisibility(!TextUtils.isEmpty(verifiedBio) ? View.VISIBLE : View.GONE);

            // Concatenating with an empty string turns the experience number into its decimal
            // text.
            holder.textExp.setText(profile.getExperience() + "");
            holder.layoutFollowers.setOnClickListener(v -> onFollowersClick(v));
            holder.layoutFollowing.setOnClickListener(v -> onFollowingClick(v));

            // On the user's own profile the follow controls are hidden, and the progress view and
            // leaderboard row are shown instead. On another profile, either the follow button or
            // the unfollow layout is shown, depending on the current follow state.
            if (ownProfile) {
                holder.buttonFollow.setVisibility(View.GONE);
                holder.layoutFollow.setVisibility(View.GONE);
                holder.userProgressView.setData(0, false);
                holder.userProgressView.setVisibility(View.VISIBLE);
                holder.userProgressView.setListeners(progressClickListener, null, null);
                holder.rowLeaderboard.setVisibility(View.VISIBLE);
            } else {
                holder.buttonFollow.setVisibility(following ? View.GONE : View.VISIBLE);
                holder.layoutFollow.setVisibility(following ? View.VISIBLE : View.GONE);
                holder.userProgressView.setVisibility(View.GONE);
                holder.rowLeaderboard.setVisibility(View.GONE);
            }

            holder.buttonFollow.setActivated(following);

            // The description area is hidden only on the user's own profile when it also has an
            // empty bio.
            holder.layoutDescription.setVisibility(!TextUtils.isEmpty(verifiedBio) || !ownProfile ? View.VISIBLE : View.GONE);

            // Events
            holder.buttonFollow.setOnClickListener(v -> onFollowClick(kitty, v));
            holder.unbuttonFollow.setOnClickListener(v -> onUnfollowClick(kitty, v));
            holder.btnMessage.setOnClickListener(v -> onMessageClick(v));

            holder.layoutFacelift.setVisibility(ownProfile ? View.VISIBLE : View.GONE);
            holder.buttonFacelift.setOnClickListener(v -> onFaceliftClick(v));
            holder.rowLeaderboard.setOnClickListener(v -> onLeaderboardClick(v));
            holder.layoutStars.setOnClickListener(v -> onStarsClick(v));
            holder.imageCover.setOnClickListener(v -> onCoverClick(v));
        } else if (kitty instanceof LoaderViewHolder) {
            // Loader rows show fixed content and need no binding.
            return;
        } else {
            FeedViewHolder viewHolder = items.get(position);
            // Feed rows fill their own views; the adapter only passes the context, the holder and
            // the position.
            viewHolder.bind(contextRef.get(), kitty, position);
        }
    }

    private void onCoverCompositionLoaded(HeaderViewHolder holder, LottieComposition composition) {
        // A null composition is dropped, so the header keeps the loading drawable it set before
        // the load started.
        if (composition == null) {
            return;
        }
        // Caching the composition lets later binds of the header play it at once instead of
        // loading the asset again.
        coverComposition = composition;
        holder.imageCover.setComposition(composition);
        holder.imageCover.playAnimation();
        coverAnimated = true;
    }

    private void onAvatarClick(View v) {
        if (actionListener != null) {
            actionListener.onAvatarClick();
        }
    }

    private void onWebsiteClick(View v) {
        AppUtils.openUrl(contextRef.get(), profile.getVerifiedUrl());
    }

    private void onFollowersClick(View v) {
        FollowersActivity.start(contextRef.get(), profile.getId());
    }

    private void onFollowingClick(View v) {
        FollowingActivity.start(contextRef.get(), profile.getId());
    }

    /**
     * Marks the profile as followed and adds one follower only if it was not already followed. For
     * example, not following with 10 followers becomes following with 11. The listener gets the
     * state from before the tap. The adapter does not redraw the header here, so the new count
     * appears only on a later bind.
     */
    private void onFollowClick(RecyclerView.ViewHolder holder, View v) {
        boolean following = profile.isFollowing();
        int followersCount = profile.getFollowersCount();

        profile.setFollowing(true);
        profile.setFollowersCount(following ? followersCount : followersCount + 1);

        if (actionListener != null) {
            actionListener.onFollowChanged(following, holder.getAdapterPosition());
        }
    }

    /**
     * The reverse of onFollowClick: not following, with one follower fewer if the profile was
     * followed. The listener gets the state from before the tap.
     */
    private void onUnfollowClick(RecyclerView.ViewHolder holder, View v) {
        boolean following = profile.isFollowing();
        int followersCount = profile.getFollowersCount();

        profile.setFollowing(false);
        // For example, following with 11 followers becomes not following with 10, while a profile
        // that was not followed keeps its count.
        profile.setFollowersCount(following ? followersCount - 1 : followersCount);

        if (actionListener != null) {
            actionListener.onFollowChanged(following, holder.getAdapterPosition());
        }
    }

    private void onMessageClick(View v) {
        if (actionListener != null) {
            actionListener.onMessageClick();
        }
    }

    private void onFaceliftClick(View v) {
        if (actionListener != null) {
            actionListener.onFaceliftClick();
        }
    }

    private void onLeaderboardClick(View v) {
        if (actionListener != null) {
            actionListener.onLeaderboardClick();
        }
    }

    private void onStarsClick(View v) {
        if (actionListener != null) {
            actionListener.onStarsClick();
        }
    }

    /**
     * Tapping the cover opens the same action as the facelift button, and does so only on the
     * user's own profile.
     */
    private void onCoverClick(View v) {
        if (actionListener != null && ownProfile) {
            actionListener.onFaceliftClick();
        }
    }

    /**
     * Handed to the progress view on each bind of the user's own profile. The listener is re-read
     * at click time, so a null listener makes the tap do nothing.
     */
    View.OnClickListener progressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onProgressClick();
            }
        }
    };

    public void setItems(List<FeedViewHolder> items) {
        // A null or empty list is ignored, so this method cannot be used to clear the feed.
        if (items == null || items.size() == 0) {
            return;
        }

        if (this.items.size() > 0) {
            // The count is read before clearing so the removal notice covers every row that was on
            // screen.
            int size = getItemCount();
            this.items.clear();
            notifyItemRangeRemoved(0, size);
        }
        // The new entries replace the old ones entirely, and a full data change is then reported.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setProfile(Profile profile) {
        // No redraw is triggered; the caller must notify the adapter, or call a cover setter with
        // update set, before the new profile appears.
        this.profile = profile;
    }

    public void setCoverAnimationUrl(String url, boolean update) {
        // Setting a new animated cover leaves the loading state, drops any cached composition and
        // the still image URL. The header is redrawn only when update is true.
        showingLoadingCover = false;
        coverComposition = null;
        coverImageUrl = null;
        coverAnimationUrl = url;

        if (update) {
            notifyItemChanged(0);
        }
    }

    public void setCoverImageUrl(String url, boolean update) {
        // This is the still-image counterpart of setCoverAnimationUrl. It clears the animation
        // URL, so a bind takes the still-image path, and any load of an earlier animation still in
        // progress is ignored.
        showingLoadingCover = false;
        coverComposition = null;
        coverAnimationUrl = null;
        coverImageUrl = url;

        if (update) {
            notifyItemChanged(0);
        }
    }

    public void showLoadingCover() {
        // The header is always redrawn. The cached composition is dropped, so the animation is
        // loaded again once the loading cover is hidden.
        showingLoadingCover = true;
        coverComposition = null;

        notifyItemChanged(0);
    }

    // The older own profile leaves the loading cover when its cover is settled; only a
    // shown loading cover redraws the header.
    public void hideLoadingCover() {
        if (showingLoadingCover) {
            showingLoadingCover = false;
            notifyItemChanged(0);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each annotated field is filled from the view with the given id when the holder is built,
         * and stays null until then.
         */
        @BindView(R.id.image_cover)
        LottieAnimationView imageCover;

        @BindView(R.id.image_avatar)
        BezelImageView imageAvatar;

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.image_verified)
        ImageView imageVerified;

        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;

        @BindView(R.id.text_level_title)
        TextView textLevelTitle;

        @BindView(R.id.layout_followers)
        View layoutFollowers;

        @BindView(R.id.layout_following)
        View layoutFollowing;

        @BindView(R.id.text_followers_count)
        TextView textFollowersCount;

        @BindView(R.id.text_followers)
        TextView textFollowers;

        @BindView(R.id.text_following_count)
        TextView textFollowingCount;

        @BindView(R.id.text_following)
        TextView textFollowing;

        @BindView(R.id.layout_description)
        View layoutDescription;

        @BindView(R.id.text_website)
        TextView textWebsite;

        @BindView(R.id.btn_follow)
        TextView buttonFollow;

        @BindView(R.id.btn_unfollow)
        ImageView unbuttonFollow;

        @BindView(R.id.btn_message)
        TextView btnMessage;

        @BindView(R.id.layout_unfollow)
        LinearLayout layoutFollow;

        @BindView(R.id.text_stars)
        TextView textExp;

        @BindView(R.id.layout_stars)
        View layoutStars;

        @BindView(R.id.layout_facelift)
        View layoutFacelift;

        @BindView(R.id.btn_facelift)
        FloatingActionButton buttonFacelift;

        @BindView(R.id.view_indicator)
        View indicatorNewCover;

        @BindView(R.id.row_leaderboard)
        LinearLayout rowLeaderboard;

        @BindView(R.id.view_user_progress)
        UserProgressView userProgressView;

        HeaderViewHolder(View v) {
            super(v);
            // Binding happens in the constructor, so every field below is set before
            // onBindViewHolder can use it.
            ButterKnife.bind(this, v);
        }
    }

    public interface ProfileActionListener {
        void onAvatarClick();
        /**
         * isFollow carries the follow state from before the tap, not the new one; position is the
         * header holder's adapter position at the time of the tap.
         */
        void onFollowChanged(boolean isFollow, int position);
        void onMessageClick();
        void onProgressClick();
        void onFaceliftClick();
        void onLeaderboardClick();
        void onStarsClick();
    }

    /**
     * A listener whose methods all do nothing, for callers that want header taps to have no effect
     * without passing null.
     */
    public static class EmptyProfileActionListener implements ProfileActionListener {
        @Override
        public void onAvatarClick() {

        }

        @Override
        public void onFollowChanged(boolean isFollow, int position) {

        }

        @Override
        public void onMessageClick() {

        }

        @Override
        public void onProgressClick() {

        }

        @Override
        public void onFaceliftClick() {

        }

        @Override
        public void onLeaderboardClick() {

        }

        @Override
        public void onStarsClick() {

        }
    }
}
