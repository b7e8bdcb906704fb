/*
 * Builds a header view that shows the user's level badge, experience bar, coin balance and battle
 * energy, with a countdown to the next energy point. setData reads the stored values from
 * preferences and fills the view. The animate*, increase*, decrease* and refill methods then
 * change the displayed numbers step by step, using runnables on mHandler that post themselves
 * until a counter reaches its target. Energy recovery runs on a separate mTimerHandler through one
 * reused TimeUpdateRunnable, which ticks every half second and calls increaseBattleEnergy(1) when
 * its countdown passes zero. setData or setBattleEnergy must run before the energy animations,
 * because those read mMaxEnergy, mActualEnergy and mNewBattleIntervalInSec.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.event.ui.EnergyClickEvent;
import com.galvibex.android.app.event.ui.CoinsClickEvent;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.model.LevelProgress;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Its fields are shared by several self-reposting runnables, so running two animations of the same
 * kind at once makes them share one counter.
 */
public class UserProgressView extends FrameLayout {

    /**
     * Experience before the current reward. setData derives it as stored experience minus expGain,
     * so a stored 150 with a gain of 30 gives 120.
     */
    private int mOldExp = 0;
    /**
     * The level on screen. animateProgressIncrease raises it by one each time the counted
     * experience crosses a level threshold.
     */
    private int mUserLevel = 0;
    /**
     * The reward being shown, which is the count target for animateProgressIncrease.
     */
    private int mExpSum = 0;

    /**
     * Base balance for the coin count animations. They display offsets from it but never change
     * it; only setCoins and setEditCoins do.
     */
    private int mHamsterCoins;
    /**
     * Count-up and count-down runnables go here. Countdown ticks use mTimerHandler, so stopTimer's
     * removeCallbacksAndMessages(null) clears only the ticks and leaves the counters running.
     */
    private Handler mHandler = new Handler();
    private Handler mTimerHandler = new Handler();
    /**
     * One instance is reused; startTimer removes any pending post of it before posting it again.
     */
    private TimeUpdateRunnable mTimeUpdateRunnable = new TimeUpdateRunnable();

    /**
     * Progress counters for the coin, experience and pulse animations, each reset to zero when its
     * animation starts.
     */
    private int mHamsterCounter;
    private int mExpCounter;
    private int mPulseCounter;
    private int mActualEnergy;
    private int mMaxEnergy;
    private int mBattleEnergyCounter;
    /**
     * A time string that DateFormatter.getSecondsUntil turns into the seconds left before the next
     * energy point.
     */
    private String mTimeForNextEnergy;
    /**
     * Can be negative right after parsing, before setBattleEnergyTimer adds whole intervals to it.
     */
    private long mTimeBetweenNowAndNextEnergyInSec;
    private int mNewBattleIntervalInSec;
    /**
     * Kept in a field so it is registered only once. SharedPreferences holds its change listeners
     * only weakly, so this field also keeps the listener alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mEnergyPrefsListener;

    @BindView(R.id.progress_bar_user_exp)
    ProgressBar mProgressBar;
    /**
     * Kept at the same progress as mProgressBar. It is the one shown and pulsed while experience
     * is being added.
     */
    @BindView(R.id.progress_bar_user_exp_hidden)
    ProgressBar mProgressBarHidden;
    @BindView(R.id.image_profile)
    BezelImageView mImageProfile;
    @BindView(R.id.text_level)
    TextView mTextLevel;
    @BindView(R.id.text_coins)
    TextView mTextCoins;
    @BindView(R.id.text_battle_energy)
    TextView mTextBattleEnergy;
    @BindView(R.id.text_battle_energy_max)
    TextView mTextBattleEnergyMax;
    @BindView(R.id.text_exp)
    TextView mTextExperience;
    @BindView(R.id.text_time_for_next_energy_min)
    TextView mTextTimeForNextEnergyMin;
    @BindView(R.id.text_time_for_next_energy_sec)
    TextView mTextTimeForNextEnergySec;
    @BindView(R.id.text_time_for_next_energy_double_dot)
    TextView mTextTimeForNextEnergyDoubleDot;
    @BindView(R.id.layout_time_for_next_energy)
    LinearLayout mLayoutTimeForNextEnergy;
    @BindView(R.id.image_badge_level)
    ImageView mImageBadgeLevel;
    @BindView(R.id.image_battle_energy)
    ImageView mImageBattleEnergy;
    @BindView(R.id.image_hamster_coin)
    ImageView mImageHamsterCoin;
    @BindView(R.id.layout_hamster_coins)
    FrameLayout mLayoutHamsterCoins;

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;

    @BindView(R.id.view_background_gradient)
    View mDarkBackground;

    @BindView(R.id.layout_user_coins)
    FrameLayout mUserCoinsLayout;

    @BindView(R.id.layout_user_exp)
    FrameLayout mUserExpLayout;

    @BindView(R.id.layout_user_energy)
    FrameLayout mUserEnergyLayout;

    @Inject
    protected SharedPrefsHelper mPrefsHelper;

    public UserProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
        init();
    }

    private void init() {
        // Passing this view as the root makes inflate return this view, so ButterKnife binds the
        // annotated fields of this class.
        View view = inflate(getContext(), R.layout.view_user_progress, this);
        ButterKnife.bind(view);

        // Default click actions. setListeners can replace them.
        mUserCoinsLayout.setOnClickListener(view1 -> {
            EventBus.getDefault().post(new CoinsClickEvent());
        });

        mUserEnergyLayout.setOnClickListener(view1 -> {
            EventBus.getDefault().post(new EnergyClickEvent(true));
        });


        // The coins layout width is known only after layout, so the experience layout is resized
        // from a global layout callback.
        mUserCoinsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The callback is removed only once the width is positive. Passes with
                        // zero width leave it registered for the next layout.
                        if (mUserCoinsLayout.getWidth() > 0) {
                            mUserCoinsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // Narrow the experience layout when it does not fit next to the coins layout
                        if (AppUtils.toDp(AppUtils.getScreenWidth()) < (AppUtils.toDp(mUserCoinsLayout.getWidth()) + 267)) {
                            // For example, a 360 dp screen with a 120 dp coins layout fails the
                            // check (360 < 387), so the width is 360 - 120 - 107 = 133 dp,
                            // converted back to pixels.
                            int width = (AppUtils.toDp(AppUtils.getScreenWidth()) - AppUtils.toDp(mUserCoinsLayout.getWidth()) - 107);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mUserExpLayout.getLayoutParams();
                            params.width = AppUtils.toPx(width);
                            mUserExpLayout.setLayoutParams(params);
                            mUserExpLayout.requestLayout();
                        }
                    }
                });

    }

    /**
     * Exactly one of the level text and the experience text is visible.
     */
    private void showLevel(boolean show) {
        mTextLevel.setVisibility(show ? VISIBLE : GONE);
        mTextExperience.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * An expGain of 0 shows the level text; any other value shows the experience text, ready to be
     * counted up.
     */
    public void setData(final int expGain, boolean hasDarkBackground) {
        setExperienceProgressBar();
        mDarkBackground.setVisibility(hasDarkBackground ? VISIBLE : GONE);
        showLevel(expGain == 0);

        mHamsterCoins = mPrefsHelper.getInt("pref_user_coins");
        mUserLevel = mPrefsHelper.getInt("pref_user_level");
        mOldExp = mPrefsHelper.getInt("pref_user_exp") - expGain;
        mExpSum = expGain;
        // When no user is logged in, an empty Profile is used, so the placeholder image loads and
        // a profile is still saved below.
        Profile user = Profile.getLoggedInUser();

        if (user == null) {
            user = new Profile();
        }
        ImageLoader.load(getContext(), mImageProfile, user.getPhoto(), R.drawable.ic_avatar_placeholder);

        int totalExp = mOldExp + mExpSum;
        int newLevel = Level.Companion.levelForExp(totalExp);
        int expForThisLevel = Level.Companion.expForLevel(mUserLevel);
        int expForNextLevel = Level.Companion.expForLevel(mUserLevel + 1);
        // The percentage uses the old experience within the stored level's range, so the bar
        // starts from where it was before the reward.
        int percent = LevelProgress.getProgress(mOldExp, expForThisLevel, expForNextLevel);

        // UI
        mTextLevel.setText(getResources().getString(R.string.text_level, mUserLevel));
        mTextExperience.setText(String.format(Locale.ENGLISH, "%d/%d", mOldExp, expForNextLevel));
        mTextCoins.setText(AppUtils.formatCoins(mHamsterCoins));
        mTextBattleEnergy.setText(String.valueOf(10));
        setProgressBarProgress(percent);
        mImageBadgeLevel.setImageDrawable(Level.Companion.getLevelBadge(getContext(), mUserLevel, Level.LevelType.TYPE_20));

        // Save to user
        user.setExperience(totalExp);
        // Math.max keeps the saved level from dropping when levelForExp gives a lower value than
        // the stored one.
        user.setLevel(Math.max(newLevel, mUserLevel));

        Profile.setLoggedInUser(user);

        // When login has not succeeded, the display jumps straight to the post-reward values.
        // Otherwise the old values stay, ready for animateProgressIncrease.
        if (!AppController.isLoginSuccessful()) setProgressIncrease();
        setBattleEnergy();

        mLottieView.setRenderMode(RenderMode.HARDWARE);
    }

    private void setProgressBarProgress(int progress) {
        mProgressBar.setProgress(progress);
        mProgressBarHidden.setProgress(progress);
    }

    /**
     * Loads the energy state, registers the change listener once, picks the recovery interval,
     * then runs the catch-up in setBattleEnergyTimer.
     */
    public void setBattleEnergy() {
        mMaxEnergy = mPrefsHelper.getInt("pref_battle_energy_max");
        mActualEnergy = mPrefsHelper.getInt("pref_battle_energy_count");
        mTimeForNextEnergy = mPrefsHelper.getString("pref_battle_energy_next_energy_time");
        if (mEnergyPrefsListener == null) {
            mEnergyPrefsListener = (sharedPreferences, key) -> {
                // Only a change to the energy count outside an active battle triggers a reload.
                // The reload waits one second, rereads the count and reruns the catch-up.
                if (TextUtils.equals(key, "pref_battle_energy_count") && !AppController.isBattleActive()) {
                    new Handler().postDelayed(() -> {
                        if (mTextBattleEnergy == null) return;

                        mActualEnergy = mPrefsHelper.getInt("pref_battle_energy_count");
                        setBattleEnergyTimer();
                    }, 1_000);
                }
            };
            mPrefsHelper.getPreferences().registerOnSharedPreferenceChangeListener(mEnergyPrefsListener);
        }

        mTextBattleEnergyMax.setText(String.valueOf(mMaxEnergy));

        // The recovery interval in seconds comes from remote config.
        mNewBattleIntervalInSec = RemoteConfig.Companion.getIntValue("battle_energy_recover_time");
        if (mNewBattleIntervalInSec <= 0) mNewBattleIntervalInSec = 1200; // Default when the remote value is not positive (1200s).
        setBattleEnergyTimer();
    }

    /**
     * Counts whole recovery intervals that have already passed as gained energy. With an interval
     * of 1200 s, -1500 s left, energy 3 and max 10: -1500 becomes -300 (energy 4), then 900
     * (energy 5), so the countdown restarts at 900 s.
     */
    private void setBattleEnergyTimer() {
        if (TextUtils.isEmpty(mTimeForNextEnergy)) {
            mTextBattleEnergy.setText(String.valueOf(mMaxEnergy));
            mTextBattleEnergy.setText(String.valueOf(mMaxEnergy));
        }

        mTimeBetweenNowAndNextEnergyInSec = DateFormatter.getSecondsUntil(mTimeForNextEnergy);
        // The loop ends only because mNewBattleIntervalInSec is positive, which setBattleEnergy
        // ensures before it calls this method. The loop also stops once the energy reaches the
        // max.
        while (mTimeBetweenNowAndNextEnergyInSec < 0) {
            mTimeBetweenNowAndNextEnergyInSec += mNewBattleIntervalInSec;
            mActualEnergy++;

            if (mActualEnergy >= mMaxEnergy) {
                break;
            }
        }

        // Zero energy gets its own text color; any other value uses the active color.
        if (mActualEnergy == 0) {
            mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_text_color));
        } else {
            mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_active_text_color));
        }

        // At or above the max, the energy is clamped and the countdown hidden. Below it, the
        // countdown is shown and restarted from the remaining seconds.
        if (mActualEnergy >= mMaxEnergy) {
            mActualEnergy = mMaxEnergy;
            mTextBattleEnergy.setText(String.valueOf(mMaxEnergy));
            mLayoutTimeForNextEnergy.setVisibility(View.GONE);
        } else {
            mTextBattleEnergy.setText(String.valueOf(mActualEnergy));
            mLayoutTimeForNextEnergy.setVisibility(VISIBLE);
            startTimer();
        }
    }

    /**
     * Shows the final state at once. The level is derived from the total experience rather than
     * the stored level, so a level-up already appears here.
     */
    private void setProgressIncrease() {
        int totalExp = mOldExp + mExpSum;
        int level = Level.Companion.levelForExp(totalExp);

        int expForThisLevel = Level.Companion.expForLevel(level);
        int expForNextLevel = Level.Companion.expForLevel(level + 1);
        int percent = LevelProgress.getProgress(totalExp, expForThisLevel, expForNextLevel);

        // UI
        mTextLevel.setText(getResources().getString(R.string.text_level, level));
        mTextExperience.setText(String.format(Locale.ENGLISH, "%d/%d", totalExp, expForNextLevel));
        setProgressBarProgress(percent);
        mImageBadgeLevel.setImageDrawable(Level.Companion.getLevelBadge(getContext(), level, Level.LevelType.TYPE_20));
    }

    /**
     * Replaces the base balance.
     */
    public void setCoins(int hamsterCoins) {
        mHamsterCoins = hamsterCoins;
        mTextCoins.setText(AppUtils.formatCoins(mHamsterCoins));
    }

    /**
     * Adds a delta, which may be negative, to the base balance.
     */
    public void setEditCoins(int hamsterCoins) {
        mHamsterCoins += hamsterCoins;
        mTextCoins.setText(AppUtils.formatCoins(mHamsterCoins));
    }

    /**
     * After an initial 50 ms, adds one experience point every 25 ms, so a reward of 40 takes about
     * a second. The pulse plays once and then restarts up to five more times.
     */
    public void animateProgressIncrease() {
        final int expReward = mExpSum;
        mExpCounter = 0;
        mPulseCounter = 0;

        if (expReward > 0) {
            mProgressBarHidden.setVisibility(View.VISIBLE);

            final Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.anim_user_progress_bar_pulse);
            final Animation.AnimationListener pulseAnimationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The null check also ends the pulse chain when the view field is null.
                    if (mPulseCounter >= 5 || mProgressBarHidden == null) {
                        return;
                    }
                    mPulseCounter++;
                    mProgressBarHidden.startAnimation(pulse);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            pulse.setAnimationListener(pulseAnimationListener);
            mProgressBarHidden.startAnimation(pulse);
        }

        long delayInMillis = 25;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reward of zero or less posts once and stops at this check.
                if (mTextExperience == null || mExpCounter >= expReward) {
                    return;
                }

                mExpCounter++;
                int expForThisLevel = Level.Companion.expForLevel(mUserLevel);
                int expForNextLevel = Level.Companion.expForLevel(mUserLevel + 1);

                // Level changed
                if (Level.Companion.levelForExp(mOldExp + mExpCounter) > mUserLevel) {
                    AppUtils.playSound(R.raw.sound_level_up);
                    mUserLevel++;
                    expForThisLevel = Level.Companion.expForLevel(mUserLevel);
                    expForNextLevel = Level.Companion.expForLevel(mUserLevel + 1);

                    mTextLevel.setText(getResources().getString(R.string.text_level, mUserLevel));
                    mImageBadgeLevel.setImageDrawable(Level.Companion.getLevelBadge(getContext(), mUserLevel, Level.LevelType.TYPE_20));
                }

                int percent = LevelProgress.getProgress(mOldExp + mExpCounter, expForThisLevel, expForNextLevel);

                setProgressBarProgress(percent);
                mTextExperience.setText(String.format(Locale.ENGLISH, "%d/%d", (mOldExp + mExpCounter), expForNextLevel));

                mHandler.postDelayed(this, delayInMillis);
            }
        }, 50);
    }

    public void animateFullBattleEnergy() {
        // The difference to the max becomes the number of single-step increments.
        int countBattleEnergy = mMaxEnergy - mActualEnergy;
        increaseBattleEnergy(countBattleEnergy);
    }

    /**
     * Picks a step size so there are at most 30 steps spread over about 1.5 s, after a 700 ms
     * start delay. For 95 coins, the divider rises to 4 (95 / 4 = 23 steps), with a step of 4 and
     * a delay of 1500 / 23 = 65 ms.
     */
    public void animateCoinsIncrease(final int hamstersCount) {
        if (hamstersCount == 0) return;

        int divider = 1;
        int count = hamstersCount;

        while (count > 30) {
            divider++;
            count = hamstersCount / divider;
        }

        final int finalDivider = divider;
        long delayInMillis = 1500 / (hamstersCount / divider);

        mHamsterCounter = 0;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTextCoins == null || mHamsterCounter >= hamstersCount) {
                    return;
                }
                mHamsterCounter += finalDivider;

                // The last step can overshoot; for 95 coins the counter reaches 96, and Math.min
                // caps the display at the base plus 95.
                int coins = Math.min(mHamsterCoins + mHamsterCounter, mHamsterCoins + hamstersCount);
                mTextCoins.setText(AppUtils.formatCoins(coins));

                mHandler.postDelayed(this, delayInMillis);
            }
        }, 700);
    }


    /**
     * Returns the center of the profile image in window coordinates, for effects that fly toward
     * it.
     */
    public int[] getProfileImageLocation() {
        int[] twoInt = new int[2];

        mImageProfile.getLocationInWindow(twoInt);
        twoInt[0] += mImageProfile.getMeasuredWidth() / 2;
        twoInt[1] += mImageProfile.getMeasuredHeight() / 2;

        return twoInt;
    }

    /**
     * The x is 20 px left of the experience text's right edge. The y stays at its top edge and is
     * not centered.
     */
    public int[] getStarsImageLocation() {
        int[] twoInt = new int[2];

        mTextExperience.getLocationInWindow(twoInt);
        twoInt[0] = twoInt[0] + mTextExperience.getMeasuredWidth() - 20;

        return twoInt;
    }

    public int[] getCoinsImageLocation() {
        int[] twoInt = new int[2];

        mImageHamsterCoin.getLocationInWindow(twoInt);
        twoInt[0] += mImageHamsterCoin.getMeasuredWidth() / 2;
        twoInt[1] += mImageHamsterCoin.getMeasuredHeight() / 2;

        return twoInt;
    }

    /**
     * Counts down by 7 per tick, starting at once, with 400 / count ms between ticks by integer
     * division. So 70 coins gives 5 ms ticks, and any count above 400 gives a 0 ms delay.
     */
    public void animateHamsterCoinsDecrease(final int hamstersCount) {
        if (hamstersCount == 0) return;

        int countBoost = 7;  // Counter step per run

        int delayInMillis = (int) 400 / hamstersCount;

        mHamsterCounter = 0;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTextCoins == null || mHamsterCounter >= hamstersCount) {
                    return;
                }
                mHamsterCounter += countBoost;
                // Math.max stops the displayed value at the base minus the full amount when the
                // last step of 7 overshoots.
                int coins = Math.max(mHamsterCoins - mHamsterCounter, mHamsterCoins - hamstersCount);
                mTextCoins.setText(AppUtils.formatCoins(coins));

                mHandler.postDelayed(this, delayInMillis);
            }
        });

        executeSpendCoinsLottieAnimation();
    }

    public void animateHamsterCoinsNoEnough() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
        mLayoutHamsterCoins.startAnimation(animation);
    }

    /**
     * Unlike a tap on the energy layout, which posts the event with true, this shake posts it with
     * false.
     */
    public void animateBattleEnergyNoEnough() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
        mUserEnergyLayout.startAnimation(animation);
        EventBus.getDefault().post(new EnergyClickEvent(false));
    }

    /**
     * expClick is always applied, so null leaves the experience layout without a listener. Null
     * coin or energy listeners keep the default EventBus actions.
     */
    public void setListeners(OnClickListener expClick, OnClickListener coinsClick, OnClickListener energyClick) {
        mUserExpLayout.setOnClickListener(expClick);

        if (coinsClick != null) {
            mUserCoinsLayout.setOnClickListener(coinsClick);
        }

        if (energyClick != null) {
            mUserEnergyLayout.setOnClickListener(energyClick);
        }
    }

    /**
     * The text views are handed over before the seconds, because setting the seconds draws at once
     * through getSecToTime. If a handler was already set by an earlier call, that setter also
     * posts a tick, and run() then clears duplicates.
     */
    public void startTimer() {
        mTimerHandler.removeCallbacks(mTimeUpdateRunnable);

        mTimeUpdateRunnable.setTextViews(mTextTimeForNextEnergyMin, mTextTimeForNextEnergySec, mTextTimeForNextEnergyDoubleDot);
        mTimeUpdateRunnable.setParentView(this);
        mTimeUpdateRunnable.setTimeBetweenNowAndNextEnergyInSec(mTimeBetweenNowAndNextEnergyInSec);
        mTimeUpdateRunnable.setHandler(mTimerHandler);

        mTimerHandler.postDelayed(mTimeUpdateRunnable, 500);
    }

    /**
     * Clears only mTimerHandler, so any running count animations continue.
     */
    public void stopTimer() {
        mTimerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * When the increase reaches the max, the countdown is hidden. Otherwise it restarts at a full
     * interval. The display then adds one point every 200 ms, stopping at the count or at the max.
     */
    public void increaseBattleEnergy(final int countBattleEnergy) {
        mBattleEnergyCounter = 0;

        if ((mActualEnergy + countBattleEnergy) >= mMaxEnergy) {
            mLayoutTimeForNextEnergy.setVisibility(View.GONE);
        } else {
            mTimeUpdateRunnable.setTimeBetweenNowAndNextEnergyInSec(mNewBattleIntervalInSec);
            mTimeUpdateRunnable.setHandler(mTimerHandler);
            mTimerHandler.postDelayed(mTimeUpdateRunnable, 500);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTextBattleEnergy == null || mBattleEnergyCounter >= countBattleEnergy) {
                    return;
                }
                mBattleEnergyCounter++;

                // Unlike refillEnergy, this changes mActualEnergy step by step along with the
                // text.
                mActualEnergy = mActualEnergy + 1;

                mTextBattleEnergy.setText(String.valueOf(mActualEnergy));
                if (mActualEnergy == 0) {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_text_color));
                } else {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_active_text_color));
                }

                animateBattleEnergyPlus();
                if (mActualEnergy < mMaxEnergy) {
                    mHandler.postDelayed(this, 200);
                }
            }
        }, 100);
    }

    /**
     * Loads the spend-coins Lottie asset asynchronously and plays it. When the animation ends, the
     * view hides itself and removes its end listener, so listeners do not pile up across calls.
     */
    private void executeSpendCoinsLottieAnimation() {
        mLottieView.setVisibility(View.VISIBLE);
        final UserProgressView view = this;
        // The library reads and parses the animation's asset; a failure is logged as before.
        LottieCompositionFactory.fromAsset(getContext(), getContext().getString(R.string.anim_spend_coins)).addListener((LottieComposition composition) -> {
            if (composition != null && view.mLottieView != null) {
                Timber.d("Lottie animation loaded");
                mLottieView.setComposition(composition);

                view.mLottieView.addAnimatorListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.mLottieView.removeAnimatorListener(this);
                        view.mLottieView.setVisibility(View.GONE);
                    }
                });
                view.mLottieView.playAnimation();
            } else {
                Timber.d("Lottie composition is null");
            }
        }).addFailureListener(e -> Timber.e("Unable to load lottie animation"));
    }

    /**
     * Clearing the text views makes the next run() skip its tick, which ends the countdown chain.
     * mActualEnergy is set to the max at once, while the text counts up from the old value: from 2
     * with a max of 5, it shows 3, 4, 5 at 200 ms steps.
     */
    public void refillEnergy() {
        mTimeUpdateRunnable.setTextViews(null, null, null);
        animateShowTimeForNextEnergy(false);

        int countBattleEnergy = mMaxEnergy - mActualEnergy;
        final int oldEnergy = mActualEnergy;
        mActualEnergy = mMaxEnergy;

        mBattleEnergyCounter = 0;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTextBattleEnergy == null || mBattleEnergyCounter >= countBattleEnergy) {
                    return;
                }
                mBattleEnergyCounter++;

                mTextBattleEnergy.setText(String.valueOf(oldEnergy + mBattleEnergyCounter));
                if ((oldEnergy + mBattleEnergyCounter) == 0) {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_text_color));
                } else {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_active_text_color));
                }

                // The runnable reposts before checking the count; the next run stops once the
                // counter reaches it.
                mHandler.postDelayed(this, 200);
                animateBattleEnergyPlus();
            }
        }, 100);
    }

    /**
     * Showing restarts the timer and fades the layout in over 300 ms. Hiding fades it out, with
     * fill-after, and sets it GONE when the fade ends.
     */
    private void animateShowTimeForNextEnergy(boolean show) {
        if (show) {
            startTimer();

            mLayoutTimeForNextEnergy.setAlpha(0f);
            mLayoutTimeForNextEnergy.setVisibility(View.VISIBLE);
            mLayoutTimeForNextEnergy.animate().alpha(1f).setDuration(300);
        } else {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);

            animation.setDuration(300);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLayoutTimeForNextEnergy.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLayoutTimeForNextEnergy.startAnimation(animation);
        }
    }

    /**
     * When energy was full, the countdown starts at a full interval and fades in. Only the text
     * counts down, one point per 200 ms; mActualEnergy itself is left as it was.
     */
    public void decreaseBattleEnergy(final int countBattleEnergy, String timeForNextEnergy) {
        mTimeForNextEnergy = timeForNextEnergy;

        if (mActualEnergy == mMaxEnergy) {
            mTimeBetweenNowAndNextEnergyInSec = mNewBattleIntervalInSec;
            animateShowTimeForNextEnergy(true);
        }

        mBattleEnergyCounter = 0;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTextBattleEnergy == null || mBattleEnergyCounter >= countBattleEnergy) {
                    return;
                }
                mBattleEnergyCounter++;

                mTextBattleEnergy.setText(String.valueOf(mActualEnergy - mBattleEnergyCounter));
                if ((mActualEnergy - mBattleEnergyCounter) == 0) {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_text_color));
                } else {
                    mTextBattleEnergy.setTextColor(getResources().getColor(R.color.battle_energy_active_text_color));
                }

                mHandler.postDelayed(this, 200);
                animateBattleEnergyMinus();
            }
        }, 100);
    }

    public void animateBattleEnergyPlus() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pulse);
        mImageBattleEnergy.startAnimation(animation);
    }

    public void animateBattleEnergyMinus() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pulse_inside);
        mImageBattleEnergy.startAnimation(animation);
    }

    private void setExperienceProgressBar() {
    }

    public void animateAddHamsterCoin() {
    }

    /**
     * Being static, it holds no implicit reference to the outer view, only the one passed to
     * setParentView. Each tick is 500 ms.
     */
    public static class TimeUpdateRunnable implements Runnable {

        TextView textMin;
        TextView textSec;
        TextView textDoubleDot;
        /**
         * Toggles every tick to blink the colon; seconds drop only on ticks where the colon is
         * shown.
         */
        boolean showDoubleDot = true;
        long timeBetweenNowAndNextEnergyInSec;
        private Handler handler;

        private UserProgressView view;

        public TimeUpdateRunnable() {
        }

        public void setTextViews(TextView textMin, TextView textSec, TextView textDoubleDot) {
            this.textMin = textMin;
            this.textSec = textSec;
            this.textDoubleDot = textDoubleDot;
        }

        public void setParentView(UserProgressView view) {
            this.view = view;
        }

        public void setTimeBetweenNowAndNextEnergyInSec(long timeBetweenNowAndNextEnergyInSec) {
            this.timeBetweenNowAndNextEnergyInSec = timeBetweenNowAndNextEnergyInSec;
            setTime();
        }

        /**
         * Null text views end the chain. Before redrawing, every pending post on the handler is
         * removed, so only the repost from this tick remains.
         */
        @Override
        public void run() {
            if (textMin != null) {
                handler.removeCallbacks(this);
                handler.removeCallbacksAndMessages(null);
                setTime();
            }
        }

        /**
         * Each second is drawn over two ticks: 61 is drawn with the colon, then 60 without it,
         * then 60 with it. Below zero, the view gains one energy point and this chain stops
         * posting; increaseBattleEnergy restarts it if the max is not yet reached.
         */
        private void setTime() {
            if (timeBetweenNowAndNextEnergyInSec < 0) {
                if (this.view != null) {
                    this.view.increaseBattleEnergy(1);
                }
                return;
            }
            getSecToTime(timeBetweenNowAndNextEnergyInSec, showDoubleDot);
            if (showDoubleDot) {
                timeBetweenNowAndNextEnergyInSec--;
            }
            showDoubleDot = !showDoubleDot;

            if (handler != null) {
                handler.postDelayed(this, 500);
            }
        }

        /**
         * Splits seconds into minutes by repeated subtraction and pads each part to two digits, so
         * 125 shows as 02:05. Minutes of 100 or more print three digits.
         */
        void getSecToTime(long sec, boolean showDoubleDot) {
            int min = 0;

            while (!(sec < 60)) {
                sec -= 60;
                min++;
            }
            textMin.setText(min >= 10 ? String.valueOf(min) : "0" + min);
            textDoubleDot.setVisibility(showDoubleDot ? View.VISIBLE : View.INVISIBLE);
            textSec.setText(sec >= 10 ? String.valueOf(sec) : "0" + sec);
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }
    }
}
