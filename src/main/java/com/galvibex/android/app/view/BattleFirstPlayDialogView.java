/*
 * Fills a battle invitation card from a NewBattle: cover, inviter and user avatars, reward,
 * distance, player counts, time left, description, and the author block with its follow buttons.
 * setData binds everything and starts a runnable on mHandler that refreshes the time-left text and
 * the bottom gradient every second until the battle ends. onDetachedFromWindow drops any pending
 * runs. The gradient turns red and pulses once fewer than 20 minutes remain, and
 * updateAuthorFollowingState keeps the follow buttons and the author model in step.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;

import timber.log.Timber;

public final class BattleFirstPlayDialogView
        extends FrameLayout {

    @BindView(R.id.battle_image_background)
    ImageView mBattleImage;
    @BindView(R.id.battle_name)
    TextView mBattleName;
    @BindView(R.id.battle_people_count)
    TextView mPeopleCount;
    @BindView(R.id.battle_people_count_2)
    TextView mPeopleCount2;
    @BindView(R.id.battle_distance)
    TextView mDistance;
    @BindView(R.id.battle_time)
    TextView mTimeLeft;

    @BindView(R.id.battle_description_layout)
    TextView mDescription;

    @BindView(R.id.layout_battle_developer)
    View mLayoutDeveloper;

    @BindView(R.id.battle_developer_avatar)
    ImageView mDeveloperAvatar;

    @BindView(R.id.battle_developer_name)
    TextView mDeveloperName;

    @BindView(R.id.battle_developer_level)
    ImageView mImageBadgeLevel;

    @BindView(R.id.battle_developer_followers)
    TextView mDeveloperFollowers;

    @BindView(R.id.battle_follow_button)
    TextView mFollowButton;

    @BindView(R.id.battle_unfollow_button)
    TextView mUnfollowButton;

    @BindView(R.id.battle_minimal_score_layout)
    View mMinimalScoreLayout;
    @BindView(R.id.battle_minimal_score)
    TextView mMinimalScore;

    @BindView(R.id.layout_battle_hamsters)
    View mLayoutHamsters;

    @BindView(R.id.battle_hamsters_count)
    TextView mHamstersCount;

    @BindView(R.id.view_special_battle_tag)
    View viewSpecialBattleTag;

    @BindView(R.id.image_avatar)
    ImageView mAvatarMe;

    @BindView(R.id.image_avatar_user)
    ImageView mAvatarUser;

    @BindView(R.id.view_gradient_pulsing)
    View mGradientPulsing;

    @BindView(R.id.view_gradient_base)
    View mGradientBase;

    @BindView(R.id.text_user_invited_you)
    TextView mTextInvitedUserName;

    /**
     * Only the time-update runnable is posted here, and detaching removes pending posts.
     */
    private Handler mHandler = new Handler();

    /**
     * Set by setData and null until then, which the runnable and updateAuthorFollowingState check
     * before use.
     */
    private NewBattle mBattle;

    public BattleFirstPlayDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the timer would keep running and updating views after the card is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns the card itself, so
        // ButterKnife binds the fields against its children.
        View view = inflate(getContext(), R.layout.layout_battle_first_play_view, this);
        ButterKnife.bind(view);
    }

    public void setData(final NewBattle battle,
                        final BattleActionListener<NewBattle> listener) {
        mBattle = battle;

        // A null or empty cover image falls back to the game's thumbnail.
        String battleImageUrl = TextUtils.isEmpty(battle.getCoverImage()) ? battle.getGame().getThumb() : battle.getCoverImage();
        ImageLoader.loadImage(getContext(), mBattleImage, battleImageUrl);

        ImageLoader.loadImageWithPlaceholder(getContext(), mAvatarUser, mBattle.getSurroundingRankingPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImageWithPlaceholder(getContext(), mAvatarMe, Profile.getLoggedInUser().getPhoto(), R.drawable.ic_avatar_placeholder);

        String invitedUsername = mBattle.getSurroundingRankingName();
        // The text is set even for an empty name, and the visibility check below then hides it.
        mTextInvitedUserName.setText(invitedUsername + " " + getContext().getResources().getString(R.string.text_invited_you));
        mTextInvitedUserName.setVisibility(TextUtils.isEmpty(invitedUsername) ? View.GONE : View.VISIBLE);

        // The special tag shows only when the battle has init data.
        viewSpecialBattleTag.setVisibility(TextUtils.isEmpty(battle.getInitData()) ? View.GONE : View.VISIBLE);

        // A positive minimum score replaces the hamster reward. Otherwise the hamster block
        // appears only if the winner's count is above zero, so 0 hamsters hides both blocks.
        if (battle.getMinimumScoreForCoinsReward() > 0) {
            mMinimalScoreLayout.setVisibility(VISIBLE);
            mLayoutHamsters.setVisibility(GONE);
            mMinimalScore.setText(String.valueOf(battle.getMinimumScoreForCoinsReward()));
        } else {
            mMinimalScoreLayout.setVisibility(GONE);
            mLayoutHamsters.setVisibility(VISIBLE);
            mHamstersCount.setText(String.valueOf(battle.getHamstersForWinner()));
            mLayoutHamsters.setVisibility(battle.getHamstersForWinner() > 0 ? VISIBLE : GONE);
        }
        String battleText = String.format("%s %s", battle.getName(), getContext().getResources().getString(R.string.text_battle));
        mBattleName.setText(battleText);

        // The distance text is set only when there is a location, and the view shows only with a
        // location and fine-location permission granted.
        if (battle.getLocation() != null) {
            mDistance.setText(AppUtils.formatDistance(battle.getLocation().getDistanceFromMe()));
        }
        final boolean hasLocationPermission = AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
        mDistance.setVisibility(battle.getLocation() == null || !hasLocationPermission ? View.GONE : View.VISIBLE);
        mPeopleCount.setText(String.valueOf(mBattle.getUsersCount()));
        mPeopleCount2.setText(String.valueOf(mBattle.getUsersCount()));
        mTimeLeft.setText(DateFormatter.formatTimeLeft(getContext(), mBattle.getEndTime()));
        // The first refresh runs one second from now, and the runnable then reschedules itself
        // while the battle lasts.
        mHandler.postDelayed(mTimeUpdateRunnable, 1000L);

        setDescription(battle);

        ImageLoader.loadImageWithPlaceholder(getContext(), mDeveloperAvatar, battle.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);

        mDeveloperName.setText(battle.getAuthor().getFullName());

        mFollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? GONE : VISIBLE);
        mUnfollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? VISIBLE : GONE);
        mDeveloperFollowers.setText(String.format("%s %s", AppUtils.formatCount(battle.getAuthor().getFollowersCount()), getContext().getString(R.string.label_followers_small)));
        mImageBadgeLevel.setImageDrawable(Level.Companion.getBadgeDrawable(getContext(), mBattle.getAuthor().getLevel(), Level.LevelType.TYPE_20));

        // Sets the gradient for the current time left right away, without waiting for the first
        // tick.
        updateGradientState();

        mLayoutDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAuthorClick(battle);
                }
            }
        });
        mFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener present, the card switches to the unfollow button right after
                // reporting the click, without waiting for any result.
                if (listener != null) {
                    listener.onFollowClick(battle);
                    updateAuthorFollowingState(true);
                }
            }
        });
        mUnfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike follow, the buttons stay as they are here; they change only when
                // updateAuthorFollowingState is called.
                if (listener != null) {
                    listener.onUnfollowClick(battle);
                }
            }
        });
    }

    /**
     * Also writes the flag into the battle's author object, so later isFollowing reads on it
     * agree. Does nothing before setData or when the battle has no author.
     */
    public final void updateAuthorFollowingState(boolean following) {
        if (mBattle == null || mBattle.getAuthor() == null) {
            return;
        }
        mBattle.getAuthor().setFollowing(following);

        mFollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? View.GONE : View.VISIBLE);
        mUnfollowButton.setVisibility(!mBattle.getAuthor().isFollowing() ? View.GONE : View.VISIBLE);
    }

    private void setDescription(final NewBattle battle) {
        // A null or empty description hides the view.
        if (TextUtils.isEmpty(battle.getDescription())) {
            mDescription.setVisibility(View.GONE);
        } else {
            AppUtils.setFormattedText(getContext(), battle.getDescription(), mDescription);
            mDescription.setVisibility(View.VISIBLE);
        }
    }

    private void setPulsing() {
        // The runnable calls this every second, and checking for an attached animation keeps the
        // fade from restarting on each tick.
        if (mGradientPulsing.getAnimation() == null) {
            Timber.d("Pulsing animation will be set");
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade);
            mGradientPulsing.startAnimation(animation);
        } else {
            Timber.d("Animation is already set");
        }
    }

    private void updateGradientState() {
        long timeLeft = mBattle.timeToEnd();
        // Integer division floors to whole minutes: 1,199,999 ms gives 19 (red and pulsing), while
        // 1,200,000 ms gives 20 (dark and still).
        long minutesLeft = timeLeft / 60000;
        if (mBattle.isBattleOver() || minutesLeft >= 20) {
            // Clearing and detaching the animation lets setPulsing start it again once the time
            // drops under 20 minutes.
            mGradientPulsing.clearAnimation();
            mGradientPulsing.setAnimation(null);
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_0_to_80_black);
            AppUtils.hideViews(mGradientPulsing);
        } else {
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_battle_red);
            mGradientPulsing.setVisibility(View.VISIBLE);
            setPulsing();
        }
    }

    private final Runnable mTimeUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the run if setData has not yet stored a battle.
            if (mTimeLeft == null || mBattle == null) {
                return;
            }

            if (!mBattle.isBattleOver()) {
                updateGradientState();
                mTimeLeft.setText(DateFormatter.formatTimeLeft(getContext(), mBattle.getEndTime()));
                mHandler.postDelayed(this, 1000);
            } else {
                mTimeLeft.setText(R.string.text_ended_small);
                mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_0_to_80_black);
                mGradientPulsing.clearAnimation();
                mGradientPulsing.setAnimation(null);
                AppUtils.hideViews(mGradientPulsing);
            }
        }
    };
}
