/*
 * Shows a user profile screen: a header with photo, follower and following counts, experience and
 * battle diamonds, above a sectioned list of recent results, favourite games, and either stories
 * or activities. On resume it first reads the cache under "key_profile", then, when online, asks
 * the server through a ProfileRequest with no arguments. Both paths store the result in the
 * profile field and call showContent then bindProfile; the server path also writes the result back
 * to the cache. onCreate must bind the header views and build the adapter before any profile
 * arrives, because bindProfile writes into both. Score likes update the list at once and are
 * rolled back through setScoreLiked if the request fails, story emotions are sent with no
 * rollback, and scroll callbacks fade the toolbar in and out, tracked by toolbarVisible.
 */
package com.galvibex.android.app.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.cache.ProfileLoader;
import com.galvibex.android.app.client.request.LikeFeedRequest;
import com.galvibex.android.app.client.request.ProfileRequest;
import com.galvibex.android.app.client.request.SetFeedEmotionRequest;
import com.galvibex.android.app.client.request.UnlikeFeedRequest;
import com.galvibex.android.app.client.response.LikeFeedResponse;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.client.response.UnlikeFeedResponse;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.listener.GameFeedListener;
import com.galvibex.android.app.helper.listener.ScoreActionListener;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.helper.listener.SimpleScoreActionListener;
import com.galvibex.android.app.helper.scroll.ToolbarVisibilityListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.model.section.ActivityHeaderItem;
import com.galvibex.android.app.model.section.ActivityItem;
import com.galvibex.android.app.model.section.DividerItem;
import com.galvibex.android.app.model.section.FavoriteGamesItem;
import com.galvibex.android.app.model.section.MoreStoriesItem;
import com.galvibex.android.app.model.section.MoreUpdatesItem;
import com.galvibex.android.app.model.section.ProfileBattleStoryItem;
import com.galvibex.android.app.model.section.ProfileUserStoryItem;
import com.galvibex.android.app.model.section.RecentlyPlayedHeaderItem;
import com.galvibex.android.app.model.section.RecentlyPlayedItem;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.ui.fragment.base.ShowableDialog;
import com.galvibex.android.app.ui.fragment.dialog.ExperienceDialogFactory;
import com.galvibex.android.app.ui.fragment.dialog.GameeMasterDialogFactory;
import com.galvibex.android.app.ui.fragment.dialog.HamstersDialogFactory;
import com.galvibex.android.app.ui.fragment.dialog.ReactionsDialogFactory;
import com.galvibex.android.app.ui.fragment.dialog.ScoreDialogFactory;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.ShareLinks;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProfileLoadListener so that a cached profile requested in onResume comes back through
 * onProfileLoaded.
 */
public class MyProfileActivity extends BaseToolbarActivity implements ProfileLoader.ProfileLoadListener<Profile> {

    /**
     * Log tag used by every Logger call in this activity, including those inside the request
     * callbacks.
     */
    private static final String TAG = AppUtils.makeLogTag(MyProfileActivity.class);

    /**
     * Comes from the activity layout, while the remaining views below are looked up inside the
     * inflated header.
     */
    private Toolbar toolbar;
    private RelativeLayout gameeMasterLayout;

    private View profileBgView;
    private ImageView profileBorderImage;
    private BezelImageView profileImage;
    private TextView nameText;
    private TextView followersCountText;
    private TextView followersText;
    private TextView followingCountText;
    private TextView followingText;
    private TextView experienceText;
    private TextView hamstersText;

    private LinearLayout experienceLayout;
    private LinearLayout hamstersLayout;

    /**
     * Built in bindProfile rather than initDialogs because it needs the profile photo, so it stays
     * null until a profile has been bound; the click and permission handlers check for that.
     */
    private InvitationDialog gameeMasterDialog;
    private InvitationDialog experienceDialog;
    private InvitationDialog hamstersDialog;
    /**
     * The score and reactions dialogs are created anew on every click, each replacing the previous
     * instance in its field.
     */
    private ShowableDialog scoreDialog;
    private ShowableDialog reactionsDialog;

    /**
     * Null until the first cache or server load. Set by onProfileLoaded and loadProfile, and read
     * by bindProfile and by the follower and following click handlers.
     */
    private Profile profile;

    private SectionAdapter adapter;

    private View headerView;
    /**
     * Starts false and is flipped by the scroll callbacks, so a show or hide animation starts only
     * when the state actually changes, not on every scroll event.
     */
    private boolean toolbarVisible;

    // Hides the toolbar once its fade-out animation has finished
    private final Animator.AnimatorListener toolbarAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs only once the fade-out finishes, so the toolbar stays visible while its alpha
            // drops from 1 to 0.
            AppUtils.hideViews(toolbar);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Passed to each ProfileUserStoryItem so that a game inside a story can be launched from the
     * profile.
     */
    private final GameFeedListener<Game> gameClickListener = new GameFeedListener<Game>() {

        @Override
        public void onGameClick(Game game, int position) {
            openGame(game, position);
        }

        // Runs its checks in order: gamepad support, a non-empty package string, then offline
        // availability. The first check that fails shows a toast and returns, so the sound plays
        // and the game starts only when all three pass, with "profile" passed to startGame.
        public void openGame(Game game, int position) {

            if (!GamePad.isGamePadSupported(game.getGamePadId())) {
                Toaster.showToast(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
                return;
            }

            if (TextUtils.isEmpty(game.getPackageString())) {
                Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
                return;
            }

            // Offline is blocked only when ShareLinks does not report the game as available
            // offline; when online, this check always passes.
            if (!AppUtils.isOnline() && !ShareLinks.isGameAvailableOffline(game.getId())) {
                Toaster.showToast(AppUtils.getString(R.string.msg_game_not_available_offline));
                return;
            }

            AppUtils.playSound(R.raw.sound_open_close_game);
            AppUtils.startGame(MyProfileActivity.this, game, "profile");
        }
    };

    /**
     * Used by the user and battle story items. Each override casts itemData to Story, so it must
     * only be attached to items whose data is a Story.
     */
    private final ScoreActionListener<Story> storyListener = new SimpleScoreActionListener() {

        @Override
        public void onLikeClick(Object itemData, int position)  {
            Story data = (Story) itemData;

            onStoryEmotionPicked(data, position);
        }

        @Override
        public void onDislikeClick(Object itemData, int position)  {
            Story data = (Story) itemData;

            onStoryEmotionCleared(data, position);
        }

        // Refreshes the whole list, then sends the story's current last emotion as held in its
        // data; this method itself never changes that value.
        public void onStoryEmotionPicked(Story item, int position) {
            adapter.notifyDataSetChanged();

            // The label is the game name when the story has a game and the battle name otherwise;
            // it is only passed on to analytics after a successful request.
            String game = item.getData().getGame() != null ? item.getData().getGame().getName() : item.getData().getBattleName();
            setStoryEmotion(item.getData().getId(), item.getData().getLastEmotion(), game);
        }

        // Sends the same request as onStoryEmotionPicked, so the emotion sent is whatever
        // getLastEmotion holds at this point.
        public void onStoryEmotionCleared(Story item, int position) {
            adapter.notifyDataSetChanged();

            String game = item.getData().getGame() != null ? item.getData().getGame().getName() : item.getData().getBattleName();
            setStoryEmotion(item.getData().getId(), item.getData().getLastEmotion(), game);
        }

        @Override
        public void onCommentClick(Object itemData, int position)  {
            Story data = (Story) itemData;

            onStoryCommentClicked(data, position);
        }

        public void onStoryCommentClicked(Story item, int position) {
            AppUtils.playSound(R.raw.sound_open_comment);
            AppUtils.openComments(MyProfileActivity.this, item.getData());
        }

        @Override
        public void onUserClick(Object itemData, int position) {
            Story story = (Story) itemData;

            onStoryUserClicked(story, position);
        }

        public void onStoryUserClicked(Story item, int position) {
            if (item.getData().getUser() != null) {
                int userId = item.getData().getUser().getId();
                // When nobody is logged in, the id compared against is 0, so self is true only if
                // the story user's id is also 0.
                boolean self = userId == (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0);
                AppUtils.openProfile(MyProfileActivity.this, self, item.getData().getUser());
            }
        }

        @Override
        public void onScoreClicked(Object itemData, int position) {
            Story story = (Story) itemData;

            onStoryLikesClicked(story, position);
        }

        // Opens a dialog built from the story's id and score; it is not added to the back stack
        // because false is passed to show.
        public void onStoryLikesClicked(Story item, int position) {
            scoreDialog = ScoreDialogFactory.newInstance(item.getData().getId(), item.getData().getScore());
            scoreDialog.show(false, getSupportFragmentManager(), ScoreDialogFactory.TAG);
        }

        @Override
        public void onReactionLongClick(Object itemData, int position) {
            Story story = (Story) itemData;

            onStoryReactionsClicked(story, position);
        }

        public void onStoryReactionsClicked(Story item, int position) {
            reactionsDialog = ReactionsDialogFactory.newInstance(item.getData().getId(), item.getData().getLikes(), item.getData().getDislikes());
            reactionsDialog.show(false, getSupportFragmentManager(), ReactionsDialogFactory.TAG);
        }
    };

    /**
     * Used by ActivityItem rows; each override casts itemData to Score.
     */
    private final ScoreActionListener<Score> scoreListener = new SimpleScoreActionListener() {

        @Override
        public void onLikeClicked(Object itemData, int position) {
            Score score = (Score) itemData;

            onScoreLikeToggled(score, position);
        }

        // Taps while offline are ignored with no feedback, and no request is made.
        public void onScoreLikeToggled(Score item, int position) {
            if (AppUtils.isOnline()) {
                boolean isLiked = item.isLiked();
                int likes = item.getLikes();

                // Update the UI first, the request result may revert it
                item.setLiked(!isLiked);
                // Example: a liked score with 5 likes becomes unliked with 4 and unlikeFeed is
                // sent; an unliked score with 5 becomes liked with 6 and likeFeed is sent.
                likes += isLiked ? -1 : 1;

                item.setLikes(likes);

                // Only this row is redrawn, unlike the story handlers, which refresh the whole
                // list.
                adapter.updateItem(position, item);

                if (!isLiked) {
                    AppUtils.playSound(R.raw.sound_share_like_send_universal);
                    likeFeed(item.getId(), item, position);
                } else {
                    unlikeFeed(item.getId(), item, position);
                }
            }
        }

        @Override
        public void onCommentClicked(Object itemData, int position) {
            Score score = (Score) itemData;

            onScoreCommentClicked(score, position);
        }

        public void onScoreCommentClicked(Score item, int position) {
            AppUtils.playSound(R.raw.sound_open_comment);
            AppUtils.openComments(MyProfileActivity.this, item);
        }

        @Override
        public void onOpponentClicked(Object itemData, int position) {
            Score score = (Score) itemData;

            onScoreOpponentClicked(score, position);
        }

        public void onScoreOpponentClicked(Score item, int position) {
            int userId = item.getData().getOpponent().getId();
            // self is true when the opponent is the logged-in user, which decides how openProfile
            // shows the opened profile.
            boolean self = userId == Profile.getLoggedInUser().getId();
            AppUtils.openProfile(MyProfileActivity.this, self, item.getData().getOpponent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationIcon(R.drawable.ic_ab_back);
        setToolbarTitle("");

        bindHeaderViews();
        initDialogs();
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results are forwarded only to the gamee master dialog, and only while it is
        // attached to the fragment manager.
        if (gameeMasterDialog != null && gameeMasterDialog.isAdded()) {
            gameeMasterDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFromCache("key_profile", this);

        if (AppUtils.isOnline()) {
            loadProfile();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_my_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The settings action opens SettingsActivity; any other item falls through to the base
            // class.
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void bindHeaderViews() {
        // Inflated against the list so layout parameters resolve, but not attached yet;
        // setupListeners adds it later through addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.layout_header_my_profile, getListView(), false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gameeMasterLayout = (RelativeLayout) headerView.findViewById(R.id.layout_gamee_master);
        profileBgView = headerView.findViewById(R.id.view_profile_bg);
        profileBorderImage = (ImageView) headerView.findViewById(R.id.image_profile_border);
        profileImage = (BezelImageView) headerView.findViewById(R.id.image_profile);
        nameText = (TextView) headerView.findViewById(R.id.text_name);
        followersCountText = (TextView) headerView.findViewById(R.id.text_followers_count);
        followersText = (TextView) headerView.findViewById(R.id.text_followers);
        followingCountText = (TextView) headerView.findViewById(R.id.text_following_count);
        followingText = (TextView) headerView.findViewById(R.id.text_following);
        experienceText = (TextView) headerView.findViewById(R.id.text_experience);
        hamstersText = (TextView) headerView.findViewById(R.id.text_hamsters);

        experienceLayout = (LinearLayout) headerView.findViewById(R.id.layout_experience);
        hamstersLayout = (LinearLayout) headerView.findViewById(R.id.layout_hamsters);
    }

    /**
     * These two dialogs need no profile data, so unlike the gamee master dialog they exist from
     * creation.
     */
    private void initDialogs() {
        experienceDialog = ExperienceDialogFactory.newInstance();
        hamstersDialog = HamstersDialogFactory.newInstance();
    }

    private void setupListeners() {
        // The label and the count both open the same followers screen for the current profile id,
        // passing false.
        followersText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openFollowers(MyProfileActivity.this, profile.getId(), false);
            }
        });
        followersCountText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openFollowers(MyProfileActivity.this, profile.getId(), false);
            }
        });

        followingText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FollowingActivity.start(MyProfileActivity.this, profile.getId());
            }
        });
        followingCountText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FollowingActivity.start(MyProfileActivity.this, profile.getId());
            }
        });

        gameeMasterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing until bindProfile has created the dialog, or while the activity is
                // finishing.
                if (!isFinishing() && gameeMasterDialog != null) {
                    gameeMasterDialog.showDialog(MyProfileActivity.this, getSupportFragmentManager(),
                            GameeMasterDialogFactory.TAG);
                }
            }
        });

        hamstersLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hamstersDialog != null && !isFinishing()) {
                    hamstersDialog.showDialog(MyProfileActivity.this, getSupportFragmentManager(),
                            HamstersDialogFactory.TAG);
                }
            }
        });

        experienceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (experienceDialog != null && !isFinishing()) {
                    experienceDialog.showDialog(MyProfileActivity.this, getSupportFragmentManager(),
                            ExperienceDialogFactory.TAG);
                }
            }
        });

        // Click dispatch by item type: activity rows open comments for their score, the "more"
        // rows open the full updates or stories list for the profile, and story rows open the
        // feed. Dividers, headers, recently played and favourite game items are ignored.
        adapter = new SectionAdapter(this, new ItemClickListener<SectionItem>() {

            @Override
            public void onItemClick(SectionItem item, int position) {
                if (item instanceof ActivityItem) {
                    AppUtils.playSound(R.raw.sound_open_comment);
                    Intent intent = new Intent(MyProfileActivity.this, CommentsActivity.class);
                    // The cast selects the Parcelable overload of putExtra, so the score must be a
                    // Parcelable at runtime.
                    intent.putExtra("extra_score", (Parcelable) ((ActivityItem) item).getScore());
                    startActivity(intent);
                } else if (item instanceof MoreUpdatesItem) {
                    MoreUpdatesItem data = (MoreUpdatesItem) item;
                    Intent intent = new Intent(MyProfileActivity.this, UserActivitiesActivity.class);
                    intent.putExtra("extra_profile_id", data.getProfile().getId());
                    intent.putExtra("extra_profile_name", data.getProfile().getNickName());
                    startActivity(intent);
                } else if (item instanceof MoreStoriesItem) {
                    MoreStoriesItem data = (MoreStoriesItem) item;
                    Intent intent = new Intent(MyProfileActivity.this, UserStoriesActivity.class);
                    intent.putExtra("extra_profile_id", data.getProfile().getId());
                    intent.putExtra("extra_profile_name", data.getProfile().getNickName());
                    startActivity(intent);
                } else if (item instanceof ProfileUserStoryItem) {
                    AppUtils.openFeed(MyProfileActivity.this, ((ProfileUserStoryItem) item).getData().getId());
                } else if (item instanceof ProfileBattleStoryItem) {
                    AppUtils.openFeed(MyProfileActivity.this, ((ProfileBattleStoryItem) item).getData().getId());
                }
            }
        });

        // The header becomes the first row of the list, above every adapter item.
        addHeaderView(headerView);
        setListAdapter(adapter);
        setScrollListener(new ToolbarVisibilityListener() {
            @Override
            public void onShowToolbar() {
                if (!toolbarVisible) {
                    toolbarVisible = true;

                    // Made visible before the fade-in starts so the alpha change from 0 to 1 can
                    // be seen.
                    AppUtils.showViews(toolbar);
                    AppUtils.animateAlpha(toolbar, 100, new float[]{0, 1});
                    Logger.debug(TAG, "Toolbar will be shown");
                }
            }

            @Override
            public void onHideToolbar() {
                if (toolbarVisible) {
                    toolbarVisible = false;

                    // Only the alpha is animated here; toolbarAnimationListener hides the view
                    // once the animation ends.
                    AppUtils.animateAlphaWithListener(toolbar, 100, toolbarAnimationListener, new float[]{1, 0});
                    Logger.debug(TAG, "Toolbar will be hidden");
                }
            }
        });
    }

    /**
     * Needs profile to be non-null and the header views and adapter to exist. Each call builds a
     * fresh gamee master dialog from the current photo and rebuilds every list section.
     */
    private void bindProfile() {
        gameeMasterDialog = GameeMasterDialogFactory.newInstance(profile.getPhoto(), true);

        setToolbarTitle(AppUtils.getString(R.string.text_nick, profile.getNickName()));

        int color;

        if (profile.isGameeMaster()) {
            color = AppUtils.getColor(R.color.black_gamee_master);
        } else {
            color = AppUtils.getColor(R.color.primary);
        }

        // Gamee master profiles get a black background colour and show the gamee master row; all
        // other profiles use the primary colour and hide that row.
        gameeMasterLayout.setVisibility(profile.isGameeMaster() ? View.VISIBLE : View.GONE);
        profileBgView.setBackgroundColor(color);
        // mutate gives this view its own drawable state, so the white multiply filter does not
        // spread to other users of the same drawable.
        profileBorderImage.getDrawable().mutate().setColorFilter(AppUtils.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        ImageLoader.loadImage(this, profileImage, profile.getPhoto(), R.drawable.ic_avatar_placeholder_large);

        // A resource id of 0 means no drawable, so unverified names show no end icon.
        int verifiedDrawable = profile.isVerified() ? R.drawable.ic_verified_green : 0;

        nameText.setText(profile.getFullName());
        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, verifiedDrawable, 0);

        followersCountText.setText(AppUtils.formatCount(profile.getFollowersCount()));
        followersText.setText(AppUtils.getQuantityString(R.plurals.text_profile_followers, profile.getFollowersCount()));

        followingCountText.setText(AppUtils.formatCount(profile.getFollowingCount()));
        followingText.setText(AppUtils.getQuantityString(R.plurals.text_profile_following, profile.getFollowingCount()));

        experienceText.setText(AppUtils.getString(R.string.text_profile_xp, profile.getExperience()));
        // Concatenating with an empty string turns the value into text, so setText receives a
        // CharSequence.
        hamstersText.setText("" + profile.battleDiamonds);

        // Replaces all adapter items with a newly built list on every bind.
        adapter.setItems(buildSectionItems(profile));

        setToolbarSubtitle(DateFormatter.formatLastActivity(profile.getLastActivity()));
    }

    /**
     * Builds the list as: a divider, recent results, favourite games, then either stories or
     * activities. position is incremented after every add, so it always equals the index the next
     * item will take. Example with two recent results and nothing else: Divider at 0,
     * RecentlyPlayedHeader at 1, RecentlyPlayed at 2 with i=0, RecentlyPlayed at 3 with i=1.
     */
    private List<SectionItem> buildSectionItems(Profile profile) {
        List<SectionItem> items = new ArrayList<>();
        int position = 0;

        items.add(new DividerItem());
        position++;

        if (profile.hasLastResults()) {
            items.add(new RecentlyPlayedHeaderItem());
            position++;

            int size = profile.getLastResults().size();

            for (int i = 0; i < size; i++) {
                // The first result gets the bullet, every later one a divider, and the last one
                // the location flag; a single result gets both bullet and location and no divider.
                boolean divider = false;
                boolean location = false;
                boolean bullet = false;

                if (i > 0) {
                    divider = true;
                }

                if (i == size - 1) {
                    location = true;
                }

                if (i == 0) {
                    bullet = true;
                }

                items.add(new RecentlyPlayedItem(this, profile.getLastResults().get(i), profile.getPhoto(), profile.getNickName(),
                        position, i, divider, bullet, location));
                position++;
            }
        }

        if (profile.hasFavouriteGames()) {
            items.add(new FavoriteGamesItem(this, profile.getFavouriteGames()));
            position++;
        }

        boolean storiesDispleyed = profile.hasStories();

        if (storiesDispleyed) {
            items.add(new ActivityHeaderItem());
            position++;

            for (Story story : profile.getStories()) {
                // Story types other than these two strings add nothing and leave position
                // unchanged.
                if (story.getType().equals("user_story")) {
                    items.add(new ProfileUserStoryItem(this, story, position, storyListener, gameClickListener));
                    position++;
                }

                if (story.getType().equals("battle_story")) {
                    items.add(new ProfileBattleStoryItem(this, story, position, storyListener));
                    position++;
                }
            }

            // The story section always ends with divider, "more stories", divider, even when no
            // story matched a known type.
            items.add(new DividerItem());
            position++;

            items.add(new MoreStoriesItem(profile));
            position++;

            items.add(new DividerItem());
            position++;
        }

        // Activities are only listed when the profile has no stories
        if (!storiesDispleyed) {
            if (profile.hasActivities()) {
                items.add(new ActivityHeaderItem());
                position++;

                int size = profile.getActivities().size();

                for (int i = 0; i < size; i++) {
                    // Same rule as the recent results: bullet on the first activity, divider on
                    // every later one; activities have no location flag.
                    boolean divider = false;
                    boolean bullet = false;

                    if (i > 0) {
                        divider = true;
                    }

                    if (i == 0) {
                        bullet = true;
                    }

                    items.add(new ActivityItem(this, profile.getActivities().get(i), position, i, scoreListener, divider, bullet));
                    position++;
                }

                items.add(new MoreUpdatesItem(profile));
                position++;

                items.add(new DividerItem());
                position++;
            }
        }

        return items;
    }

    // Restores the like state after a failed like or unlike request
    private void setScoreLiked(Score item, int position, boolean liked) {
        int likes = item.getLikes();

        item.setLiked(liked);
        likes += liked ? +1 : -1;

        item.setLikes(likes);
        adapter.updateItem(position, item);
    }

    /**
     * On network failure it shows a toast; on success the emotion is tracked only if the response
     * reports it as sent. The list is never reverted here.
     */
    private void setStoryEmotion(int id, final int emotion, final String game) {
        getApi().execute(new SetFeedEmotionRequest(id, emotion), new ApiCallback<SetFeedEmotionResponse>(this) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to set emotion for user story");
                Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(SetFeedEmotionResponse response) {
                super.onRequestSuccess(response);

                if (!response.isSent()) {
                    Logger.error(TAG, "Unable to set emotion for user story");
                } else {
                    Logger.debug(TAG, "Emotion set for user story successfully");
                    Analytics.trackEmotion(emotion, game, "profile");
                }
            }
        });
    }

    /**
     * A null profile in a successful response is treated like a failure: a toast is shown and the
     * screen keeps its current content.
     */
    private void loadProfile() {
        getApi().execute(new ProfileRequest(), new ApiCallback<ProfileResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException exception) {
                Logger.error(TAG, "Unable to load profile from Server");
                Toaster.showToast(AppUtils.getString(R.string.msg_cannot_load_profile));
            }

            @Override
            public void onRequestSuccess(ProfileResponse response) {
                super.onRequestSuccess(response);

                Logger.debug(TAG, "Profile is obtained from Server");

                Profile loaded = response.getProfile();

                if (loaded == null) {
                    Toaster.showToast(AppUtils.getString(R.string.msg_cannot_load_profile));
                } else {
                    // The field is set before bindProfile, which reads it, and is cached as a
                    // one-element list because onProfileLoaded reads element 0.
                    profile = loaded;
                    showContent();
                    bindProfile();
                    saveToCache("key_profile", Collections.singletonList(profile));
                }
            }
        });
    }

    /**
     * A feed id of zero or less in the response counts as a failure, so the score is reverted to
     * unliked just as on a network error.
     */
    private void likeFeed(int id, final Score item, final int position) {
        getApi().execute(new LikeFeedRequest(id), new ApiCallback<LikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException exception) {
                Logger.error(TAG, "Unable to like a feed");
                Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
                setScoreLiked(item, position, false);
            }

            @Override
            public void onRequestSuccess(LikeFeedResponse response) {
                super.onRequestSuccess(response);

                if (response.getFeedId() <= 0) {
                    Logger.error(TAG, "Unable to like a feed");
                    Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
                    setScoreLiked(item, position, false);
                } else {
                    Logger.debug(TAG, "Feed score liked successfully");
                }
            }
        });
    }

    /**
     * A failed request or an unsuccessful response restores the liked state by passing true to
     * setScoreLiked.
     */
    private void unlikeFeed(int id, final Score item, final int position) {
        getApi().execute(new UnlikeFeedRequest(id), new ApiCallback<UnlikeFeedResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException exception) {
                Logger.error(TAG, "Unable to like a feed");
                Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
                setScoreLiked(item, position, true);
            }

            @Override
            public void onRequestSuccess(UnlikeFeedResponse response) {
                super.onRequestSuccess(response);

                if (!response.isSuccessful()) {
                    Logger.error(TAG, "Unable to like a feed");
                    Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
                    setScoreLiked(item, position, true);
                } else {
                    Logger.debug(TAG, "Feed score unliked successfully");
                }
            }
        });
    }

    @Override
    public void onProfileLoaded(List<Profile> data) {
        if (data.size() > 0) {
            profile = data.get(0);

            showContent();
            bindProfile();
        }
    }
}
