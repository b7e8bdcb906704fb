/*
 * Custom FrameLayout that shows one battle card. init inflates the card layout and binds its views
 * by id. setData fills them from a NewBattle and starts a countdown on a Handler: the countdown
 * updates the time left every second and recolours the bottom gradient, which turns red and
 * pulsing under 20 minutes from the end and black once the battle is over. onDetachedFromWindow
 * clears every pending post on that Handler. A description toggle expands or collapses the text
 * and posts each change on the default EventBus. The author and the logged-in profile are read
 * directly, so setData needs both to be present.
 */
package com.galvibex.android.app.view;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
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

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.event.ui.DescriptionToggledEvent;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.ViewAnimations;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class BattleSentDialogView extends FrameLayout {

    /**
     * Handler created on the thread that constructs the view, so the countdown runnable runs on
     * that thread's Looper; onDetachedFromWindow clears every post left on it.
     */
    private Handler mHandler = new Handler();
    private NewBattle mBattle;
    /**
     * Cached expanded height of the description, -1 until the first toggle click measures it;
     * setData does not reset it.
     */
    private int mDescriptionHeight = -1;

    @BindView(R.id.image_battle) ImageView mBattleImage;
    @BindView(R.id.text_battle_name) TextView mBattleName;
    @BindView(R.id.text_distance) TextView mDistance;
    @BindView(R.id.text_people_count) TextView mPeopleCount;
    @BindView(R.id.text_time_left) TextView mTimeLeft;
    @BindView(R.id.layout_author) LinearLayout mAuthorLayout;
    @BindView(R.id.image_author) ImageView mAuthorAvatar;
    @BindView(R.id.text_authror_name) TextView mAuthorName;
    @BindView(R.id.text_author_followers) TextView mAuthorFollowers;
    @BindView(R.id.image_avatar_user_3) ImageView mAvatarUser;
    @BindView(R.id.image_avatar_me) ImageView mAvatarMe;
    @BindView(R.id.text_battle_send_to_X_followers) TextView mBattleSentToXFollowers;
    @BindView(R.id.text_my_score) TextView mMyScore;
    @BindView(R.id.text_my_place) TextView mMyPlace;
    @BindView(R.id.btn_send_battle) FrameLayout mSendBattleButton;
    @BindView(R.id.btn_description) View mDescriptionBtn;
    @BindView(R.id.text_description) TextView mTextDescription;
    @BindView(R.id.image_badge_level) ImageView mImageBadgeLevel;
    @BindView(R.id.gradient_pulsing) View mGradientPulsing;
    @BindView(R.id.gradient_base) View mGradientBase;
    @BindView(R.id.root) LinearLayout mRoot;
    @BindView(R.id.view_special_battle_tag) View viewSpecialBattleTag;

    public BattleSentDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing all callbacks ends the countdown; otherwise the runnable keeps reposting itself
        // and holds this view after it leaves the window.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        // Inflating with this as parent attaches the layout's children here, where ButterKnife
        // then finds them by id.
        inflate(getContext(), R.layout.layout_battle_sent_view, this);

        ButterKnife.bind(this);
    }

    public void setData(final NewBattle battle, final BattleActionListener<NewBattle> listener) {
        mBattle = battle;

        ImageLoader.loadImage(getContext(), mBattleImage, battle.getBattleImage());
        // Assumes Profile.getLoggedInUser() returns a profile, since its photo is read directly;
        // the placeholder shows until the image loads.
        ImageLoader.load(getContext(), mAvatarMe, Profile.getLoggedInUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        // The special-battle tag shows only when getInitData is non-empty; TextUtils.isEmpty
        // treats null as empty.
        viewSpecialBattleTag.setVisibility(TextUtils.isEmpty(battle.getInitData()) ? GONE : VISIBLE);
        mBattleSentToXFollowers.setVisibility(INVISIBLE);
        mPeopleCount.setText(String.valueOf(mBattle.getUsersCount()));
        mBattleName.setText(String.format("%s %s", battle.getName(), getContext().getResources().getString(R.string.text_battle)));
        // Without a ranking the place view is hidden and the score shows a dash.
        if (mBattle.getMyRanking() != null) {
            mMyPlace.setVisibility(VISIBLE);
            mMyPlace.setText(String.valueOf(battle.getMyRanking().getRank()));
            mMyScore.setText(String.valueOf(battle.getMyRanking().getScore()));
        } else {
            mMyPlace.setVisibility(GONE);
            mMyScore.setText("-");
        }
        if (mBattle.getLocation() != null) {
            mDistance.setText(AppUtils.formatDistance(battle.getLocation().getDistanceFromMe()));
        }
        // Distance is visible only when the battle has a location and fine-location permission is
        // granted; with a null location its text is not touched.
        boolean isLocationGranted = AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mDistance.setVisibility(mBattle.getLocation() != null && isLocationGranted ? VISIBLE : GONE);
        mPeopleCount.setText(String.valueOf(battle.getUsersCount()));
        mTimeLeft.setText(DateFormatter.formatTimeLeft(getContext(), mBattle.getEndTime()));

        // The first tick comes one second from now; the runnable then reposts itself every second
        // until the battle is over.
        mHandler.postDelayed(mTimeUpdateRunnable, 1000);

        setDescription(battle);

        ImageLoader.load(getContext(), mAuthorAvatar, battle.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        mImageBadgeLevel.setImageDrawable(Level.Companion.getLevelBadge(getContext(), mBattle.getAuthor().getLevel(), Level.LevelType.TYPE_20));
        mAuthorName.setText(battle.getAuthor().getFullName());
        mAuthorFollowers.setText(String.format("%s %s", AppUtils.formatCount(battle.getAuthor().getFollowersCount()), getContext().getString(R.string.label_followers_small)));

        // Sets the gradient right away, so a battle under 20 minutes from its end is red and
        // pulsing before the first tick.
        updateGradientState();

        // Both handlers hand the same battle back to the listener; the send click also passes the
        // fixed source string.
        mAuthorLayout.setOnClickListener(view -> listener.onAuthorClick(battle));
        mSendBattleButton.setOnClickListener(v -> listener.onSendBattleClick(battle, "leaderboard_card"));
    }


    /**
     * On each tick, while the battle runs, the gradient and time left are refreshed and the next
     * tick is scheduled. Once it is over, the ended text and the black gradient are shown, the
     * pulse is stopped and hidden, and nothing is rescheduled.
     */
    private final Runnable mTimeUpdateRunnable = new Runnable() {
        @Override public void run() {
            // Guards against fields nulled by an unbind and against a tick before setData; either
            // case ends the chain, since nothing reposts.
            if (mTimeLeft != null && mBattle != null) {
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
        }
    };

    public void hideSendButton() {
        mSendBattleButton.setVisibility(GONE);
    }

    private void setDescription(NewBattle battle) {
        AppUtils.setFormattedText(getContext(), battle.getDescription(), mTextDescription);
        mTextDescription.setActivated(false);

        // An empty or null description hides both the toggle and the text; the click listener
        // below is still attached.
        if (TextUtils.isEmpty(battle.getDescription())) {
            mDescriptionBtn.setVisibility(GONE);
            mTextDescription.setVisibility(GONE);
        }

        mDescriptionBtn.setOnClickListener(v -> {
            // Measured only on the first click, passing 52 to measureTextHeight, and reused on
            // every later click.
            if (mDescriptionHeight < 0) {
                mDescriptionHeight = AppUtils.measureTextHeight(mTextDescription, 52);
            }

            // The toggle's activated state records whether the text is expanded. Each click flips
            // it, animates over 25 ms and posts a DescriptionToggledEvent carrying the new state.
            if (mDescriptionBtn.isActivated()) {
                ViewAnimations.collapse(mTextDescription, 25L);
                mDescriptionBtn.setActivated(false);
                EventBus.getDefault().post(new DescriptionToggledEvent(false));
            } else {
                ViewAnimations.expand(mTextDescription, 25L, null, mDescriptionHeight);
                mDescriptionBtn.setActivated(true);
                EventBus.getDefault().post(new DescriptionToggledEvent(true));
            }
        });
    }

    private void setPulsing() {
        // Starting the fade only when no animation is attached stops the once-a-second calls from
        // restarting it.
        if (mGradientPulsing.getAnimation() == null) {
            Timber.d("Pulsing animation will be set");
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade);
            mGradientPulsing.setVisibility(VISIBLE);
            mGradientPulsing.startAnimation(fadeIn);
        } else {
            Timber.d("Animation is already set");
        }
    }

    private void updateGradientState() {
        // Integer division truncates to whole minutes: 19 min 59 s gives 19, which pulses red;
        // exactly 20 min gives 20 and takes the black branch.
        long timeInMinutes = mBattle.timeToEnd() / (60 * 1000);
        if (!mBattle.isBattleOver() && timeInMinutes < 20) {
            setPulsing();
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_battle_red);
        } else {
            mGradientPulsing.clearAnimation();
            mGradientPulsing.setAnimation(null);
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_0_to_80_black);
            AppUtils.hideViews(mGradientPulsing);
        }
    }
}
