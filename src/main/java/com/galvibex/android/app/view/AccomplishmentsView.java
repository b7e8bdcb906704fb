/*
 * A banner that slides down from the top of its parent, shows the rewards just earned with a
 * progress view, asks for a Lottie star animation and plays star sounds, then slides back up and
 * tells its Callback. Its height is read at the first global layout; the banner is then jumped
 * off-screen and slid in with show(). One of the two set methods fills the banner: a single reward
 * gets one row, several get a collapsed summary that can be expanded. The Lottie animation, the
 * sounds and the progress increase start once, whichever of show's end, setAnimation or
 * executeDelayedDismiss comes last; mAnimated guards this. Auto-dismiss runs on a 100 ms ticker on
 * mHandler, skipped while a level-up is pending.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.event.ui.AnimationRequestEvent;
import com.galvibex.android.app.event.ui.LevelUpEvent;
import com.galvibex.android.app.event.ui.HighscoreCommentEvent;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.helper.listener.GestureListenerAdapter;
import com.galvibex.android.app.lottie.LottieAssetReader;
import com.galvibex.android.app.model.Accomplishment;
import com.galvibex.android.app.model.Profile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class AccomplishmentsView extends FrameLayout {

  /**
   * Upper bound for auto-dismiss, in milliseconds, chosen by star reward tier in
   * getAnimationDelay: SHORT for STARS_3X, LONG for STARS_25x, MEDIUM otherwise.
   */
  private static final long DISMISS_TIMEOUT_LONG = 4000;
  private static final long DISMISS_TIMEOUT_MEDIUM = 3500;
  private static final long DISMISS_TIMEOUT_SHORT = 3000;

  /**
   * Earlier dismiss times, per tier, used only when the user has tapped briefly; see the ticker in
   * executeDelayedDismiss.
   */
  private static final long DISMISS_MIN_TIMEOUT_LONG = 3000;
  private static final long DISMISS_MIN_TIMEOUT_MEDIUM = 2500;
  private static final long DISMISS_MIN_TIMEOUT_SHORT = 2000;

  @BindView(R.id.ic_stars) ImageView mImageStar;
  @BindView(R.id.iv_accomplishments_top) BezelImageView mImageAccomplishmentTop;
  @BindView(R.id.iv_accomplishments_bottom) BezelImageView mImageAccomplishmentBottom;
  @BindView(R.id.iv_accomplishment_star) ImageView mImageTapHandle;
  @BindView(R.id.tv_accomplishment_title) TextView mTextAccomplishmentTitle;
  @BindView(R.id.tv_accomplishments_more_count) TextView mTextMoreCount;
  @BindView(R.id.tv_exp_reward_accomplishments_total) TextView mTextExpRewardTotal;
  @BindView(R.id.tv_tap_to_update_exp) TextView mTextTapToUpdate;
  @BindView(R.id.layout_accomplishments) FrameLayout mLayoutAccomplishments;
  @BindView(R.id.layout_accomplishments_placeholders) View mLayoutAccomplishmentsPlaceholder;
  @BindView(R.id.layout_tap_to_update_exp) View mLayoutTapToUpdate;
  @BindView(R.id.user_progress_view) UserProgressView mUserProgressView;
  @BindView(R.id.lottie_animation_view) LottieAnimationView mLottieView;

  View mRoot;
  private Callback mCallback;

  /**
   * Carries the sound runnable and the dismiss ticker; removeCallbacksAndMessages(null) on it
   * cancels both at once.
   */
  private final Handler mHandler = new Handler();
  /**
   * Reward given as a plain number by set(int, boolean); getExpRewardSum uses it only while
   * mAccomplishments is empty.
   */
  private int mGainedExp = 0;
  private final List<Accomplishment> mAccomplishments = new ArrayList<>();
  private boolean mAccomplishmentsOpened = false;
  /**
   * Set once by stopAnimationAndDismiss so repeated flings or calls hide the banner only once.
   */
  private boolean mPendingDismissing = false;
  /**
   * Screen locations for the star animation, read from mUserProgressView and corrected in
   * sendRequestForAnimation.
   */
  private int[] mStartPosition = new int[2];
  private int[] mEndPosition = new int[2];
  private boolean mPendingLevelUp = false;
  /**
   * True once the slide-in animation has ended; until then the Lottie animation is only prepared,
   * not played.
   */
  private boolean mShown = false;
  /**
   * Guards the one-time start of Lottie, sounds and progress increase, which three different paths
   * may attempt.
   */
  private boolean mAnimated = false;
  /**
   * mSoundIndex counts plays done by mSoundRunnable; mSoundCount comes from LottieAssetReader for
   * the reward sum and also picks which sound plays.
   */
  private int mSoundIndex = 0;
  private int mSoundCount = 0;
  private int mExpCounter = 0;
  private int mOldExp = 0;
  private int mUserLevel = 0;
  private LottieComposition mAnimationInstance;
  private boolean mTranslucentStatus = false;
  private GestureDetector mGestureDetector;
  private long mCurrentTick = 0;
  private long mCurrentDismissDelay;
  private long mCurrentMinDismissDelay;
  /**
   * Set on ACTION_UP when the press lasted under 200 ms; lets the dismiss ticker stop at the
   * shorter minimum delay.
   */
  private boolean mUserClicked = false;
  private long mStartClickTimeMillis;

  /**
   * Read at field initialisation, which runs after the super constructor, so resources are already
   * available.
   */
  @Px private int mRowHeight = getResources().getDimensionPixelSize(R.dimen.accomplishment_row_height);
  @Px private int mRowPadding = getResources().getDimensionPixelSize(R.dimen.padding_8dp);

  /**
   * The banner's own height, taken at first layout; used as the distance for slide-in, slide-out
   * and to correct negative y positions.
   */
  private int mMeasuredHeight;

  public AccomplishmentsView(@NonNull Context context) {
    super(context);
    init();
    inflate();
  }

  public AccomplishmentsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
    inflate();
  }

  /**
   * mTranslucentStatus must be set before inflate() because it picks the layout; the other
   * constructors leave it false.
   */
  public AccomplishmentsView(@NonNull Context context, boolean isTranslucent) {
    super(context);
    mTranslucentStatus = isTranslucent;
    init();
    inflate();
  }

  public final void setCallback(@NonNull Callback callback) {
    mCallback = callback;
  }

  private void init() {
    mGestureDetector = new GestureDetector(getContext(), mGestureListener);
  }

  /**
   * Inflates the chosen layout, binds the views and attaches it at full width, wrapping its
   * content height.
   */
  @SuppressLint("ClickableViewAccessibility") private void inflate() {
    int layoutId = mTranslucentStatus ? R.layout.layout_accomplishments_translucent :
        R.layout.layout_accomplishments;
    mRoot = this.inflate(getContext(), layoutId, null);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    ButterKnife.bind(this, mRoot);
    addView(mRoot, lp);

    // Runs once the first layout is done, so getMeasuredHeight holds a real value; it then parks
    // the banner above the top edge with a zero-length hide and starts the slide-in.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        Timber.a("onGlobalLayout");
        mMeasuredHeight = getMeasuredHeight();
        Timber.a("Measured height: %s", mMeasuredHeight);
        // Null listener: this instant hide must not report onDismissed to the Callback.
        hide(false, null);
        show();

        // Removed after the first call so later layouts, such as the expansion in
        // onMultipleAccomplishmentsShowClick, don't re-run hide and show.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    // When the Lottie animation finishes with a level-up still pending, a LevelUpEvent goes to the
    // default EventBus through d; setPendingLevelUpCompleted clears the flag.
    mLottieView.addAnimatorListener(new AnimationEndListener() {
      @Override public void onAnimationEnd(Animator animation) {
        Timber.a("Lottie animation ended");
        if (mPendingLevelUp) {
          EventBus.getDefault().d(new LevelUpEvent());
        } else {
          Timber.a("There is no pending level up");
        }
      }
    });
  }

  public final int getOldExp() {
    return mOldExp;
  }

  /**
   * Sum of the rewards in the list, or mGainedExp when the list is empty. Example: rewards 10, 5
   * and 0 give 15.
   */
  public final int getExpRewardSum() {
    if (mAccomplishments.isEmpty()) return mGainedExp;

    int expSum = 0;
    for (Accomplishment accomplishment : mAccomplishments) {
      expSum += accomplishment.getExpReward();
    }
    return expSum;
  }

  /**
   * Each child row takes its height plus one padding. Example: 3 rows give 3 * mRowHeight + 3 *
   * mRowPadding.
   */
  @Px
  private int getRowsHeightSum() {
    int rowCount = mLayoutAccomplishments.getChildCount();
    return (rowCount * mRowHeight) + (rowCount * mRowPadding);
  }

  /**
   * Fills the two stacked summary images from the first two rewards, each from a local drawable or
   * by URL through ImageLoader; it reads index 1, so the list needs at least two entries.
   */
  private void loadImagesForMultipleAccomplishments() {
    Accomplishment firstAccomplishment = mAccomplishments.get(0);
    Accomplishment secondAccomplishment = mAccomplishments.get(1);

    if (firstAccomplishment.getImageType() == Accomplishment.ImageType.LOCAL) {
      mImageAccomplishmentTop.setImageDrawable(ContextCompat
          .getDrawable(getContext(), firstAccomplishment.getImageDrawableId()));
    } else {
      ImageLoader.display(getContext(), mImageAccomplishmentTop,
          firstAccomplishment.getImageUrl());
    }

    if (secondAccomplishment.getImageType() == Accomplishment.ImageType.LOCAL) {
      mImageAccomplishmentBottom.setImageDrawable(ContextCompat
          .getDrawable(getContext(), secondAccomplishment.getImageDrawableId()));
    } else {
      ImageLoader.display(getContext(), mImageAccomplishmentBottom,
          secondAccomplishment.getImageUrl());
    }
  }

  /**
   * Reads the user's experience before the reward is applied, replaces the list and feeds the
   * reward sum to the progress view.
   */
  public final void set(@NonNull List<Accomplishment> items, boolean pendingLevelUp) {
    Profile profile = Profile.getLoggedInUser();
    // With no logged-in user, a fresh Profile supplies the old experience.
    if (profile == null) profile = new Profile();
    mOldExp = profile.getExperience();

    mAccomplishments.clear();
    mAccomplishments.addAll(items);

    mPendingLevelUp = pendingLevelUp;
    mUserProgressView.setData(getExpRewardSum(), true);

    // One reward: the collapsed summary and tap bar are hidden and a single visible row is shown.
    if (mAccomplishments.size() == 1) {
      mLayoutAccomplishmentsPlaceholder.setVisibility(View.GONE);
      mLayoutTapToUpdate.setVisibility(View.GONE);

      AccomplishmentView accomplishmentView = new AccomplishmentView(getContext());
      accomplishmentView.set(mAccomplishments.get(0));
      accomplishmentView.setCallback(new AccomplishmentView.Callback() {

        // The star animation is requested only after the row has drawn its star, so the progress
        // view's star location is settled.
        @Override public void onStarDrawn(int[] position) {
          // only animate stars with value higher than 0
          if (mAccomplishments.get(0).getExpReward() > 0) {
            mStartPosition = mUserProgressView.getStarsImageLocation();
            mEndPosition = mUserProgressView.getProfileImageLocation();
            sendRequestForAnimation();
          }
        }

        @Override public void onCommentClicked() {
          onHighscoreCommentClicked();
        }
      });
      mLayoutAccomplishments.addView(accomplishmentView, accomplishmentView.getDefaultLayoutParams());
      mLayoutAccomplishments.setVisibility(View.VISIBLE);
    } else {
      // Several rewards: every row is added, but mLayoutAccomplishments keeps the height the
      // layout gives it until expansion, and the summary shows the first title, the count of the
      // rest and the total.
      for (int i = 0; i < mAccomplishments.size(); i++) {
        AccomplishmentView accomplishmentView = new AccomplishmentView(getContext());
        accomplishmentView.set(mAccomplishments.get(i));
        // The index tag is what animateRow reads to place each row; rows in the single-reward
        // branch carry no tag.
        accomplishmentView.setTag(i);
        accomplishmentView.setCallback(new AccomplishmentView.Callback() {
          @Override public void onCommentClicked() {
            onHighscoreCommentClicked();
          }

          @Override public void onStarDrawn(int[] position) {
          }
        });
        mLayoutAccomplishments.addView(accomplishmentView, accomplishmentView.getDefaultLayoutParams());
      }

      loadImagesForMultipleAccomplishments();
      mTextAccomplishmentTitle.setText(mAccomplishments.get(0).getTitle());
      mTextMoreCount.setText(getResources()
          .getString(R.string.text_more_rewards, mAccomplishments.size() - 1));
      mTextExpRewardTotal.setText("+" + getExpRewardSum());

      mLayoutAccomplishmentsPlaceholder.setVisibility(View.VISIBLE);
      mLayoutTapToUpdate.setVisibility(View.VISIBLE);
      mImageTapHandle.setRotation(180);

      // Waits for the star icon to be laid out before reading locations and asking for the
      // animation, then unregisters so it fires once.
      mImageStar.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              Timber.a("onGlobalLayout");
              mStartPosition = mUserProgressView.getStarsImageLocation();
              mEndPosition = mUserProgressView.getProfileImageLocation();
              sendRequestForAnimation();
              mImageStar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          });
    }

    // dismiss accomplishments view only if there is no pending level up
    if (!pendingLevelUp) {
      executeDelayedDismiss();
    }
  }

  /**
   * Variant for a bare experience reward with no rows; mAccomplishments is emptied so
   * getExpRewardSum returns expReward.
   */
  public final void set(@NonNull int expReward, boolean pendingLevelUp){
    Profile profile = Profile.getLoggedInUser();
    if (profile == null) profile = new Profile();
    mOldExp = profile.getExperience();

    mAccomplishments.clear();

    mGainedExp = expReward;
    mPendingLevelUp = pendingLevelUp;
    mUserProgressView.setData(expReward, true);

    // dismiss accomplishments view only if there is no pending level up
    if (!pendingLevelUp) executeDelayedDismiss();

    // A separate Handler, so removeCallbacksAndMessages on mHandler does not cancel this; the 200
    // ms delay gives the progress view time to lay out before its locations are read. A reward of
    // 0 requests no animation.
    new Handler().postDelayed(() -> {
      if (expReward > 0) {
        mStartPosition = mUserProgressView.getStarsImageLocation();
        mEndPosition = mUserProgressView.getProfileImageLocation();
        sendRequestForAnimation();
      }
    }, 200);
  }

  private void onHighscoreCommentClicked() {
    EventBus.getDefault().d(new HighscoreCommentEvent());
  }

  /**
   * First sound 200 ms after the call; stopSound only removes this runnable, not the dismiss
   * ticker.
   */
  private void playSound() {
    mHandler.postDelayed(mSoundRunnable, 200);
  }

  private void stopSound() {
    mHandler.removeCallbacks(mSoundRunnable);
  }

  /**
   * SOUND HANDLER RUNNABLE
   */
  private Runnable mSoundRunnable = new Runnable() {
    // mSoundCount selects the sound: 3 plays sound_star_3 once, 10 or 25 play the combined sound
    // once, any other count plays sound_star repeatedly.
    @Override public void run() {
      switch (mSoundCount) {
        case 3: {
          AppUtils.playSound(R.raw.sound_star_3);
          break;
        }
        case 10:
        case 25: {
          AppUtils.playSound(R.raw.sound_star_10_and_25);
          break;
        }
        default: {
          AppUtils.playSound(R.raw.sound_star);
          // sound multiple times - depending on the total exp
          mSoundIndex++;
          // Reposts every 25 ms until mSoundCount plays are made. Example: count 5 plays at index
          // 0 to 4, so five times; count 0 still plays once.
          if (mSoundIndex < mSoundCount) {
            mHandler.postDelayed(this, 25);
          }
          break;
        }
      }
    }
  };

  /**
   * Expands the collapsed list; the early return keeps it from running twice.
   */
  @OnClick void onMultipleAccomplishmentsShowClick() {
    Timber.a("onMultipleAccomplishmentsClick");

    if (mAccomplishmentsOpened) return;

    // stop hiding animation
    mHandler.removeCallbacksAndMessages(null);

    // update root view height - preparation for view expansion
    ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
    // Root and this view go to MATCH_PARENT so the revealed rows have space below the banner.
    lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
    mRoot.setLayoutParams(lp);

    // update layout height - preparation for view expansion
    lp = this.getLayoutParams();
    lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
    this.setLayoutParams(lp);

    // add height to reveal hidden rows
    lp = mLayoutAccomplishments.getLayoutParams();
    // The row container is given room for all rows, which animateInRows then spreads apart.
    lp.height = getRowsHeightSum();
    mLayoutAccomplishments.setLayoutParams(lp);

    updatePlaceholders();

    animateInRows();

    mAccomplishmentsOpened = true;
  }

  /**
   * The same tap bar opens the list when collapsed and, once open, closes the whole banner with a
   * transparent background and an animated hide that ends in onDismissed.
   */
  @OnClick void onTapToUpdateClick() {
    Timber.a("onTapToUpdateClick");
    if (!mAccomplishmentsOpened) {
      onMultipleAccomplishmentsShowClick();
    } else {
      mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
      hide(true, mHideListener);
    }
  }

  /**
   * Ignored when Lottie is not allowed. If the banner has already finished sliding in, the
   * animation starts now; otherwise show() starts it later.
   */
  public final void setAnimation(@NonNull LottieComposition animation) {
    if (!AppController.isLottieAllowed()) {
      Timber.a("Lottie animations are not allowed");
      return;
    }

    mAnimationInstance = animation;
    mLottieView.useHardwareAcceleration(true);
    mLottieView.setComposition(mAnimationInstance);

    if (mShown && !mAnimated) {
      mLottieView.playAnimation();
      playSound();
      mUserProgressView.animateProgressIncrease();
      mAnimated = true;
    }
  }

  /**
   * Corrects the locations, sets the sound count for the reward sum and sends an
   * AnimationRequestEvent carrying the star tier and both locations through d.
   */
  private void sendRequestForAnimation() {
    if (!AppController.isLottieAllowed()) {
      Timber.a("Lottie animations are not allowed");
      return;
    }

    Timber.a("View is requested for Lottie animation");
    Timber.a("Start[%s, %s], End[%s, %s], MeasuredHeight: %s", mStartPosition[0], mStartPosition[1],
        mEndPosition[0], mEndPosition[1], mMeasuredHeight);

    // shift negative positions by the measured height
    if (mStartPosition[1] < 0) {
      // Locations read while the banner sits above the top edge come out negative. Example: y =
      // -120 with a measured height of 300 becomes 180.
      mStartPosition[1] = mStartPosition[1] + mMeasuredHeight;
    }
    if (mEndPosition[1] < 0) {
      mEndPosition[1] = mEndPosition[1] + mMeasuredHeight;
    }

    mSoundCount = LottieAssetReader.getSoundCount(getExpRewardSum());
    // Resetting the index lets a later playSound go through the full count again.
    mSoundIndex = 0;
    EventBus.getDefault()
        .d(new AnimationRequestEvent(LottieAssetReader.getStarRewardTier(getExpRewardSum()), mStartPosition, mEndPosition));
  }

  /**
   * Switches the bar text to close, turns the handle back from 180 to 0 degrees and dims the area
   * behind with the overlay colour.
   */
  private void updatePlaceholders() {
    mLayoutAccomplishmentsPlaceholder.setVisibility(View.GONE);
    mImageTapHandle.setRotation(0);
    mTextTapToUpdate.setText(getResources().getString(R.string.text_tap_to_close));
    mLayoutAccomplishments.setVisibility(View.VISIBLE);

    // change background
    mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accomplishment_overlay));
  }

  private void animateInRows() {
    for (int i = 0; i < mLayoutAccomplishments.getChildCount(); i++) {
      animateRow(mLayoutAccomplishments.getChildAt(i));
    }
  }

  /**
   * Rows are stacked at the container's top; each slides down to its slot. Example: tag 2 moves
   * from 0 to 2 * (mRowHeight + mRowPadding) in 150 ms, starting after 50 ms.
   */
  private void animateRow(View child) {
    int tag = (Integer) child.getTag();
    // For tag 0 nextY is 0, so the padding step is skipped and the first row stays in place.
    float nextY = tag * (float) mRowHeight;
    if (nextY > 0) {
      nextY += tag * mRowPadding;
    }
    long startDelay = tag * 25L;
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(child, View.TRANSLATION_Y.getName(), 0, nextY);
    animator.setDuration(150);
    animator.setInterpolator(new LinearInterpolator());
    animator.setStartDelay(startDelay);
    animator.start();
  }

  /**
   * Clears every pending post on mHandler, including the dismiss ticker and sounds, then jumps
   * off-screen at once while still reporting onDismissed.
   */
  public final void dismissNow() {
    // cancel runnable immediately
    mHandler.removeCallbacksAndMessages(null);
    hide(false, mHideListener);
  }

  /**
   * Starts the one-time animation if the banner is already shown, then arms a ticker whose delays
   * depend on the star tier of the reward sum.
   */
  public final void executeDelayedDismiss() {
    LottieAssetReader.StarRewardTier starRewardTier = LottieAssetReader
        .getStarRewardTier(getExpRewardSum());
    // start animation
    if (mShown && !mAnimated) {
      mLottieView.playAnimation();
      playSound();
      mUserProgressView.animateProgressIncrease();
      mAnimated = true;
    }

    mCurrentDismissDelay = getAnimationDelay(starRewardTier);
    mCurrentMinDismissDelay = getMinAnimationDelay(starRewardTier);
    // Reset here so a second call starts a fresh countdown with no earlier tap counted.
    mCurrentTick = 0;
    mUserClicked = false;

    // Ticks every 100 ms. Example for STARS_3X (3000 and 2000): without a tap it hides at tick
    // 3000; after a short tap it hides at tick 2000, or at the next tick if 2000 has passed.
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        Timber.a("Dismiss runnable invoked");
        mCurrentTick += 100;

        if(mCurrentTick < mCurrentDismissDelay
            && (!mUserClicked || mCurrentTick < mCurrentMinDismissDelay)) {
          mHandler.postDelayed(this, 100);
        } else {
          mLottieView.cancelAnimation();
          stopSound();
          hide(true, mHideListener);
        }
      }
    }, 100);
  }

  /**
   * STARS_3X maps to the short timeout, STARS_25x to the long one and every other tier to the
   * medium one.
   */
  private long getAnimationDelay(LottieAssetReader.StarRewardTier starRewardTier){
    switch (starRewardTier) {
      case STARS_3X:
        return DISMISS_TIMEOUT_SHORT;
      case STARS_25x:
        return DISMISS_TIMEOUT_LONG;
      default:
        return DISMISS_TIMEOUT_MEDIUM;
    }
  }

  /**
   * Same tier mapping as getAnimationDelay, for the minimum times.
   */
  private long getMinAnimationDelay(LottieAssetReader.StarRewardTier starRewardTier){
    switch (starRewardTier) {
      case STARS_3X:
        return DISMISS_MIN_TIMEOUT_SHORT;
      case STARS_25x:
        return DISMISS_MIN_TIMEOUT_LONG;
      default:
        return DISMISS_MIN_TIMEOUT_MEDIUM;
    }
  }

  /**
   * Slides from -mMeasuredHeight to 0 over 400 ms after a 500 ms wait; on end it marks the banner
   * shown and, if Lottie is allowed and nothing has started, starts the animation, sounds and
   * progress increase.
   */
  private void show() {
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y.getName(), -mMeasuredHeight, 0);
    animator.setDuration(400);
    animator.setStartDelay(500);
    animator.addListener(new AnimationEndListener() {
      @Override public void onAnimationEnd(Animator animation) {
        mShown = true;

        if (!AppController.isLottieAllowed()) {
          Timber.a("Lottie animations are not allowed");
          return;
        }

        if (!mAnimated) {
          mLottieView.playAnimation();
          playSound();
          mUserProgressView.animateProgressIncrease();
          mAnimated = true;
        }
      }
    });
    animator.start();
  }

  /**
   * Moves from 0 to -mMeasuredHeight; with animate false the duration is 0, so the move is
   * immediate but the listener still receives its end callback.
   */
  public final void hide(boolean animate, @Nullable final Animator.AnimatorListener listener) {
    ObjectAnimator translateYAnimator = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y.getName(), 0, -mMeasuredHeight);
    translateYAnimator.setDuration(animate ? 200 : 0);
    if (listener != null) {
      translateYAnimator.addListener(listener);
    }
    translateYAnimator.start();
  }

  /**
   * Clears the level-up flag so the Lottie end listener does not send another LevelUpEvent.
   */
  public final void setPendingLevelUpCompleted() {
    mPendingLevelUp = false;
  }

  /**
   * Cancels Lottie, sounds and every mHandler post, clears the background and slides out;
   * mPendingDismissing keeps later calls from doing it again.
   */
  public final void stopAnimationAndDismiss() {
    if (!mPendingDismissing) {
      // cancel animation
      mLottieView.cancelAnimation();
      stopSound();
      mHandler.removeCallbacksAndMessages(null);
      mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
      hide(true, mHideListener);
      mPendingDismissing = true;
    }
  }

  /**
   * Shared end listener for hides that should end the banner's life; it reports to the Callback if
   * one was set.
   */
  private Animator.AnimatorListener mHideListener = new AnimationEndListener() {
    @Override public void onAnimationEnd(Animator animation) {
      Timber.a("View was hidden");
      if (mCallback != null) mCallback.onDismissed();
    }
  };

  /**
   * An upward fling dismisses; a downward one expands only when there is more than one reward, yet
   * is consumed either way.
   */
  private GestureDetector.OnGestureListener mGestureListener = new GestureListenerAdapter() {
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      Timber.a("onFling");
      if (e1.getY() > e2.getY()) {
        Timber.a("Flinged from down to up");
        stopAnimationAndDismiss();
        return true;
      } else if (e1.getY() < e2.getY()) {
        Timber.a("Flinged from up to down");
        if (mAccomplishments.size() > 1) {
          onMultipleAccomplishmentsShowClick();
        }
        return true;
      }
      return super.onFling(e1, e2, velocityX, velocityY);
    }
  };

  /**
   * Every event goes to the gesture detector, including ACTION_DOWN, which onFling needs;
   * returning true keeps the whole gesture in this view.
   */
  @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        Timber.a("ACTION_DOWN");
        mStartClickTimeMillis = System.currentTimeMillis();
        mGestureDetector.onTouchEvent(event);
        break;
      }
      case MotionEvent.ACTION_UP: {
        Timber.a("ACTION_UP");
        // A press is counted as a tap when under 200 ms passed since ACTION_DOWN; a longer press
        // resets mUserClicked to false.
        mUserClicked = System.currentTimeMillis() - mStartClickTimeMillis < 200;
        mGestureDetector.onTouchEvent(event);
        break;
      }
      default: {
        mGestureDetector.onTouchEvent(event);
      }
    }
    return true;
  }

  /**
   * Told when the banner has slid out through mHideListener, after a tap to close, a fling up,
   * dismissNow or the auto-dismiss ticker.
   */
  public interface Callback {
    void onDismissed();
  }
}
