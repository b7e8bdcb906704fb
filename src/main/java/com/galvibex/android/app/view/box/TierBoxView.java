/*
 * Shows one game as a card: its image, name, a star counter out of 150, and below them one of
 * several rows, which are a tag badge with an optional price, friends who play, a genre and
 * play-count line, or tier progress. setTiers picks the row from the game's score, tag and unlock
 * state, and setTier and animateTiers later switch the card to the progress row. The mTier field
 * links setStars and animateTiers, because the tier stored by one supplies the starting count for
 * the next animation. Views are bound during construction, so every setter can run right after the
 * constructor. setDeveloper, setFollowed and showDeveloper manage a separate developer row.
 */
package com.galvibex.android.app.view.box;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.ui.activity.DeveloperActivity;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PlayingFriendsView;
import com.galvibex.android.app.view.TierProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class for showing box with tiers
 */
public class TierBoxView extends FrameLayout {

    /**
     * Four tag badges. Each tag case in setTiers shows one of them together with layoutGameTags
     * and hides the other three.
     */
    @BindView(R.id.layout_premium_game)
    View layoutPremiumGame;
    @BindView(R.id.layout_earlyaccess_game)
    View layoutEarlyAccessGame;
    @BindView(R.id.layout_new_game)
    View layoutNewGame;
    @BindView(R.id.layout_updated_game)
    View layoutUpdatedGame;
    /**
     * The two price fields are filled only when a premium or early-access game is still locked.
     */
    @BindView(R.id.text_earlyaccess_cost)
    TextView textEarlyAccessCost;
    @BindView(R.id.text_premium_cost)
    TextView textPremiumCost;
    @BindView(R.id.box_tiers_root)
    LinearLayout mBox;

    @BindView(R.id.box_tiers_image_game)
    BezelImageView mImageGame;

    @BindView(R.id.box_tiers_layout_game_tags)
    View layoutGameTags;

    @BindView(R.id.box_tiers_text_name)
    TextView mTextGameName;
    @BindView(R.id.box_tiers_stars)
    TextView mTextStars;
    @BindView(R.id.img_star)
    ImageView mImageStar;

    @BindView(R.id.box_tiers_text_category)
    TextView mTextGameCategory;

    @BindView(R.id.box_tiers_tier_playing_friends_view)
    PlayingFriendsView mPlayingFriendsView;

    @BindView(R.id.box_tiers_tier_progress_view)
    TierProgressView mTierProgressView;

    @BindView(R.id.box_tiers_developer)
    LinearLayout mLayoutDeveloper;
    @BindView(R.id.box_tiers_developer_image)
    BezelImageView mImageDeveloper;
    @BindView(R.id.box_tiers_developer_name)
    TextView mTextDevName;
    @BindView(R.id.box_tiers_developer_btn_follow)
    View mBtnDevFollow;
    @BindView(R.id.box_tiers_developer_btn_unfollow)
    TextView mBtnDevFollowing;
    @BindView(R.id.box_tiers_developer_games_count)
    TextView mTextDevGamesCount;

    /**
     * Tier last applied by setStars or animateTiers. Its exp is where the counter starts in the
     * next animateTiers call, or 0 when this is null.
     */
    private Tier mTier;
    /**
     * Set only by setTiers, and openTiers does nothing while it is null.
     */
    private Game mGame;
    private boolean mUpdating = false;

    public TierBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // ButterKnife fills the annotated fields and the openTiers click handler against it. Every
        // other method relies on those fields being bound here.
        ButterKnife.bind(inflate(getContext(), R.layout.view_tier_box, this));
    }

    /**
     * Resets progress to 0 and hides category, tags and progress, then builds the category line.
     * For example, a game whose first genre is "Puzzle" gets "Puzzle | " followed by the plural
     * plays text, and a game with no genres gets the plays text alone. An unscored game is then
     * routed by its tag, and a scored game shows tier progress instead. The game and its genre
     * list must be non-null.
     */
    public void setTiers(final Game game) {
        mGame = game;
        mTierProgressView.setData(0);
        mTextGameName.setText(game.getName());

        AppUtils.hideViews(mTextGameCategory, layoutGameTags, mTierProgressView);

        String gamesPlays = AppUtils.formatCount(game.getGamePlays());
        String text = AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), gamesPlays);
        if(game.getGenresNames().size()>0){
            mTextGameCategory.setText(game.getGenresNames().get(0) + " | " + text);
        }else {
            mTextGameCategory.setText(text);  
        }

        ImageLoader.load(mImageGame, game.getImage());

        // getTierInfo may give null for an unknown tier, and setStars shows "0/150" in that case.
        Tier me = Tier.Companion.getTierInfo(game.getMyTier());
        setStars(me);

        // A score of 0 selects the tag or normal layout. Any other score goes to the progress
        // branch below.
        if (game.getMyScore() == 0) {
            // The null check is needed because a switch on a null String throws
            // NullPointerException. A null tag falls back to the normal layout.
            if(game.getTag() != null) {
                switch (game.getTag()) {
                    // Premium and early access show a badge and price only while locked. Once
                    // unlocked they render like a normal game.
                    case "premium":
                        if (game.isAlreadyUnlocked()) {
                            setLikeNormalGame(game);
                        } else {
                            AppUtils.showViews(layoutPremiumGame,layoutGameTags);

                            AppUtils.hideViews(
                                    layoutEarlyAccessGame,
                                    layoutNewGame,
                                    layoutUpdatedGame,
                                    mTierProgressView,
                                    mTextGameCategory,
                                    mPlayingFriendsView);
                            textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        }
                        break;
                    case "early_access":
                        if (game.isAlreadyUnlocked()) {
                            setLikeNormalGame(game);
                        } else {
                            AppUtils.showViews(layoutEarlyAccessGame,layoutGameTags);
                            AppUtils.hideViews(
                                    layoutPremiumGame,
                                    layoutNewGame,
                                    layoutUpdatedGame,
                                    mTierProgressView,
                                    mTextGameCategory,
                                    mPlayingFriendsView);
                            textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));

                        }
                        break;
                    // New and updated badges are shown whatever the unlock state, and they hide
                    // category, friends and progress.
                    case "new":
                        ImageLoader.load(mImageGame, game.getImage());

                        ImageLoader.load(mImageGame, game.getImage());
                        AppUtils.showViews(layoutNewGame, layoutGameTags);
                        AppUtils.hideViews(
                                layoutEarlyAccessGame,
                                layoutPremiumGame,
                                layoutUpdatedGame,
                                mTextGameCategory,
                                mPlayingFriendsView,
                                mTierProgressView);
                        break;
                    case "updated":
                        ImageLoader.load(mImageGame, game.getImage());

                        ImageLoader.load(mImageGame, game.getImage());
                        AppUtils.showViews(layoutUpdatedGame, layoutGameTags);
                        AppUtils.hideViews(
                                layoutEarlyAccessGame,
                                layoutPremiumGame,
                                layoutNewGame,
                                mTextGameCategory,
                                mPlayingFriendsView,
                                mTierProgressView);
                        break;
                    // Any unrecognised tag renders as a normal game.
                    default:
                        setLikeNormalGame(game);
                        break;
                }

            } else {
                setLikeNormalGame(game);
            }

        }else {

            // A scored game shows its tier progress and hides category, friends and the tag area.
            // The individual badge layouts keep whatever visibility they had.
            ImageLoader.load(mImageGame, game.getImage());

            mTierProgressView.setData(game.getMyTier());
            AppUtils.showViews(mTierProgressView);
            AppUtils.hideViews(
                    mTextGameCategory,
                    mPlayingFriendsView,
                    layoutGameTags);
        }
    }

    /**
     * Stores the tier as the baseline for animateTiers, then writes "exp/150" using the exp of the
     * looked-up tier info. A null tier, or a tier number with no info, writes "0/150".
     */
    public void setStars(Tier tier) {
        mTier = tier;
        if (tier != null && Tier.Companion.getTierInfo(tier.getTier()) != null) {
            mTextStars.setText(Tier.Companion.getTierInfo(tier.getTier()).getExp() + "/150");
        } else {
            mTextStars.setText("0/150");
        }


    }

    /**
     * Shows friends who play when any qualify, otherwise the genre and plays line. The tag area
     * and progress are hidden either way.
     */
    private void setLikeNormalGame(Game game) {

        ImageLoader.load(mImageGame, game.getImage());

        List<Score> scores = new ArrayList<>();
        // Keeps only real scores of other users that have a photo. Placeholders, the user's own
        // score and entries without a photo are dropped, so a list holding only those shows the
        // category line instead.
        for (Score score : game.getMyFollowingScores()) {
            if (!score.isPlaceholder()
                    && !score.isMyScore()
                    && !TextUtils.isEmpty(score.getPhoto())
                    ) {
                scores.add(score);
            }
        }

        if (scores.size() > 0) {
            mPlayingFriendsView.setData(scores);

            AppUtils.showViews(mPlayingFriendsView);
            AppUtils.hideViews(mTextGameCategory);
        } else {
            AppUtils.hideViews(mPlayingFriendsView);
            AppUtils.showViews(mTextGameCategory);
        }

        AppUtils.hideViews(mTierProgressView, layoutGameTags);
    }

    /**
     * Set developer & following button
     *  @param developerId       developer id
     * @param developerName     developer name
     * @param developerImageUrl developer avatar URL
     * @param gamesCount        developer games count
     * @param isFollowing       "following" or "follow" switch
     * @param clickFollow       follow click listener
     * @param clickFollowing    following click listener
     */
    public void setDeveloper(final int developerId,
                             String developerName,
                             String developerImageUrl,
                             int gamesCount,
                             boolean isFollowing,
                             OnClickListener clickFollow,
                             OnClickListener clickFollowing) {
        ImageLoader.loadWithPlaceholder(getContext(), mImageDeveloper, developerImageUrl, R.drawable.ic_placeholder_dev);
        mTextDevName.setText(developerName);
        mTextDevGamesCount.setText(
                AppUtils.getQuantityString(R.plurals.text_developer_games, gamesCount, String.valueOf(gamesCount))
        );

        // Exactly one of the two buttons is visible. Both get their listener here, so either one
        // works after setFollowed swaps them.
        mBtnDevFollow.setVisibility(isFollowing ? GONE : VISIBLE);
        mBtnDevFollowing.setVisibility(isFollowing ? VISIBLE : GONE);
        mBtnDevFollow.setOnClickListener(clickFollow);
        mBtnDevFollowing.setOnClickListener(clickFollowing);

        // Both the avatar and the name open the developer screen with the id captured at this
        // call.
        mImageDeveloper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperActivity.start(getContext(), developerId);
            }
        });
        mTextDevName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperActivity.start(getContext(), developerId);
            }
        });
    }

    /**
     * Is developer followed
     *
     * @param isFollowing developer followed
     */
    public void setFollowed(boolean isFollowing) {
        // Applies the HIDE and SHOW actions to the two buttons in opposite order, and leaves
        // listeners, text and the developer image unchanged.
        butterknife.ViewCollections.run(mBtnDevFollow, isFollowing ? AppUtils.HIDE : AppUtils.SHOW);
        butterknife.ViewCollections.run(mBtnDevFollowing, isFollowing ? AppUtils.SHOW : AppUtils.HIDE);
    }

    public void showDeveloper(boolean show) {
        mLayoutDeveloper.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Switches to the progress row without animation, and without updating mTier or the star text.
     * A null tier is ignored.
     */
    public void setTier(Tier tier) {
        if (tier == null) {
            return;
        }
        mTierProgressView.setData(tier.getTier());
        AppUtils.showViews(mTierProgressView);
        AppUtils.hideViews(
                mTextGameCategory,
                mPlayingFriendsView,
                layoutGameTags);
    }

    /**
     * Bound to taps on the star counter and the progress bar. It needs setTiers to have run first.
     */
    @OnClick({R.id.box_tiers_stars, R.id.box_tiers_tier_progress_view})
    public void openTiers() {
        if (mGame != null) {
            GameRankingsActivity.startWithOptions(getContext(), true, mGame, true);

        }
    }

    /**
     * Runs a scale on the progress view, moves the progress bar to the new tier, pulses the star
     * and counts from the previous exp to the new one. A null tier or tier 0 does nothing. For
     * example, after setStars with exp 40, a tier with exp 70 counts from 40 to 70, and the next
     * call starts at 70 because mTier is replaced.
     */
    public void animateTiers(Tier tier) {
        if (tier == null || tier.getTier() == 0) {
            return;
        }

        int oldStars = mTier != null ? mTier.getExp() : 0;

        int newStars = tier.getExp();

        int newTier = tier.getTier();

        Animation animTierIncreaseScale = AnimationUtils.loadAnimation(getContext(),R.anim.anim_tier_increase_scale);
        mTierProgressView.startAnimation(animTierIncreaseScale);
        mTierProgressView.animateProgressBar(newTier);

        Animation animIncreaseScale = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tier_star_pulse);
        // When the star pulse ends, the progress view's scale animation is cleared, so the pulse's
        // length bounds that scale.
        animIncreaseScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTierProgressView.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        mImageStar.startAnimation(animIncreaseScale);
        startCountAnimation(oldStars, newStars);

        mTier = tier;

        // Forces the progress row and counter visible, because the card may have been showing a
        // tag or normal layout.
        AppUtils.showViews(mTierProgressView,mTextStars);
        AppUtils.hideViews(mTextGameCategory,
        mPlayingFriendsView,
        layoutGameTags);
    }

    /**
     * Counts from oldStars to newStars as "n/150". The animator starts at once, and its 1500 ms
     * duration and text listener are attached by a Runnable posted 250 ms later. It must be called
     * on a thread with a Looper, because new Handler() needs one.
     */
    private void startCountAnimation(int oldStars, int newStars) {
        final ValueAnimator animator = ValueAnimator.ofInt(oldStars, newStars);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.setDuration(1500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // unbind sets mTextStars to null, so updates that arrive later skip the
                        // text.
                        if (mTextStars != null) {
                            mTextStars.setText(animation.getAnimatedValue().toString() + "/150");
                        }
                    }
                });
            }
        }, 250);

        animator.start();
    }
}
