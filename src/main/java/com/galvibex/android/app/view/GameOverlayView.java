/*
 * Moves a draggable overlay panel inside a NestedScrollView between a raised resting spot and a
 * lower (bottom or hidden) spot. show() or showOverlapped() slide the first child in from below
 * the screen, then updateFlags derives both spots from measured heights. From there, drags through
 * a ViewDragHelper created on attach, or moveUp()/moveDown(), settle the panel. computeScroll
 * records where it stopped so onLayout can restore it. The arrow's rotation tracks the side, and a
 * Callback receives position, release, tap and shown events.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.AnimationEndListener;

import java.util.Locale;

import timber.log.Timber;

public final class GameOverlayView extends NestedScrollView {

  /**
   * Last settled left and top of the drag view. onLayout reapplies them while mSettled is true, so
   * a relayout does not snap the panel back.
   */
  private int mCurrentTopOffset;
  private int mCurrentLeftOffset;
  private boolean mSettled;

  private View mDragView;
  private View mArrowView;

  private int mDisplayHeight;
  private int mCurrentDragState = ViewDragHelper.STATE_IDLE;
  private ViewDragHelper mViewDragHelper;

  private Callback mCallback;

  /**
   * True when the panel last went to the lower spot; the arrow rotation follows it (0 when down,
   * 180 when up).
   */
  private boolean mMovedDown = false;
  private boolean mDragEnabled = true;

  /**
   * mAnimated blocks a second show once one has started; only reset() clears it, together with
   * mShown.
   */
  private boolean mAnimated = false;
  private boolean mShown = false;
  /**
   * When true, the lower spot is mHiddenPosition (the container's bottom edge) instead of
   * mDefaultSettlePosition.
   */
  private boolean mHiddenMode = false;

  private int mFlingVelocity;
  private int mDefaultSettlePosition;
  private int mHiddenPosition;
  private int mBottomOffset;
  private int mExtraSpace;
  /**
   * Time of the last ACTION_DOWN, used to tell a quick tap from a drag.
   */
  private long mStartTouchTime;

  private boolean mSettledAtBottom = false;

  public GameOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Returns the normalized position of an overlay give the parameters in the callback method.
   */
  public static float getNormalizedPosition(final float topOffset,
                                            final float collapsedOffset,
                                            final float top) {
    // Example: topOffset 100, collapsedOffset 900 and top 500 give |400 / 800| = 0.5. Equal
    // offsets divide by zero in float arithmetic and yield Infinity or NaN rather than an
    // exception.
    return Math.abs((top - topOffset) / (collapsedOffset - topOffset));
  }

  private void init() {
    // Converts 300 dp/s to pixels per second; at density 2 the fling threshold is 600 px/s.
    mFlingVelocity = (int) (300 * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Both ids must exist among the inflated children, or the setRotation call below throws a
    // NullPointerException.
    mDragView = findViewById(R.id.draggingView);
    mArrowView = findViewById(R.id.image_arrow);
    mArrowView.setRotation(isMovedDown() ? 0 : 180);

    // Skipped in the layout editor. Otherwise the panel starts a full display height below its
    // place and stays off screen until shown.
    if (!isInEditMode()) {
      mDisplayHeight = getResources().getDisplayMetrics().heightPixels;
      mDragView.setTranslationY(mDisplayHeight);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (mSettled) {
      mDragView.setLeft(mCurrentLeftOffset);
      mDragView.setTop(mCurrentTopOffset);
    }
  }

  @Override
  public void computeScroll() {
    super.computeScroll();

    // continueSettling returns true while a settle animation is still moving the view, so another
    // frame is requested. Once it stops, the final position is captured for onLayout.
    if (null != mViewDragHelper && mViewDragHelper.continueSettling(true)) {
      postInvalidateOnAnimation();
      mSettled = false;
    } else {
      Timber.d("View is settled");
      mCurrentLeftOffset = mDragView.getLeft();
      mCurrentTopOffset = mDragView.getTop();
      mSettled = true;
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Created on each attach; before that mViewDragHelper is null, which the touch handlers and
    // moveUp check for.
    mViewDragHelper = ViewDragHelper.create(this, 0.5f, new ViewDragHelper.Callback() {
      @Override
      public boolean tryCaptureView(View child, int pointerId) {
        // Only the drag view can be picked up, and only while dragging is enabled.
        return mDragEnabled && child == mDragView;
      }

      @Override
      public int getViewVerticalDragRange(View child) {
        return child.getHeight();
      }

      @Override
      public int getViewHorizontalDragRange(View child) {
        return 0;
      }

      @Override
      public int clampViewPositionVertical(View child, int top, int dy) {
        // Vertical position is unclamped, so the panel can be dragged past either edge, while
        // horizontal position stays pinned at 0.
        return top;
      }

      @Override
      public int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
      }

      @Override
      public void onViewDragStateChanged(int state) {
        mCurrentDragState = state;
      }

      @Override
      public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
        String.format(Locale.ENGLISH, "onViewPositionChanged: top: %d, bottom: %d, dx: %d, dy: %d",
            top, changedView.getBottom(), dx, dy);
        // The raised spot is the default resting top minus the bottom offset and extra space. The
        // callback receives it minus the child's current translation, plus the lower spot and the
        // live top.
        int settlePosition = mDefaultSettlePosition - mBottomOffset - mExtraSpace;
        int targetPosition = !mHiddenMode ? mDefaultSettlePosition : mHiddenPosition;
        int childOffset = (int) getChildAt(0).getTranslationY();
        if (null != mCallback) {
          mCallback.onPositionChanged(settlePosition - childOffset, targetPosition, top);
        }
      }

      @Override
      public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
        Timber.d("onViewReleased");
        int childOffset = (int) getChildAt(0).getTranslationY();
        int top = releasedChild.getTop() + childOffset;
        int left = getWidth() / 2 - releasedChild.getWidth() / 2;
        Timber.d("Top: %s, Left:  %s, yVelocity: %s", top, left, yvel);
        int settlePosition = mDefaultSettlePosition - mBottomOffset - mExtraSpace;
        int targetPosition = !mHiddenMode ? mDefaultSettlePosition : mHiddenPosition;
        int settleValue = settlePosition - childOffset;
        // Slow releases settle by position, fast ones by direction
        if (Math.abs(yvel) < mFlingVelocity) {
          // Slow release with a 400 px panel: top 500 meets top >= 400 and top >= 200, so it goes
          // to the lower spot. Top 100 fails the first test and returns to the raised spot. Top
          // -300 moving upward fails the second test and also stays raised.
          if ((top <= -releasedChild.getHeight() / 2 || top >= releasedChild.getHeight())
              && (top >= releasedChild.getHeight() / 2 || yvel >= 0))
            settleValue = targetPosition;
        } else if (!(yvel < 0)) {
          settleValue = targetPosition;
        }

        // Landing on the lower spot counts as moved down, which sets the arrow and the value
        // passed to onPositionReleased.
        mSettledAtBottom = settleValue == targetPosition;
        mMovedDown = mSettledAtBottom;
        mViewDragHelper.settleCapturedViewAt(0, settleValue);
        mArrowView.setRotation(mSettledAtBottom ? 0 : 180);
        postInvalidateOnAnimation();

        if (null != mCallback)
          mCallback.onPositionReleased(mSettledAtBottom);
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Children keep receiving touches until the helper decides a drag has started.
    return null != mViewDragHelper && mViewDragHelper.shouldInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        Timber.d("ACTION_DOWN");
        mStartTouchTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
        Timber.d("ACTION_UP");
        if (null != mCallback) {
          long touchDuration = System.currentTimeMillis() - mStartTouchTime;
          // A touch shorter than 200 ms whose release Y lies above or below the drag view counts
          // as a tap outside the panel and reports onClick.
          if (touchDuration < 200) {
            if ((event.getY() < mDragView.getTop()) || event.getY() > mDragView.getBottom()) {
              mCallback.onClick();
            }
          }
        }
        break;
    }

    if (null != mViewDragHelper && mDragEnabled)
      mViewDragHelper.processTouchEvent(event);

    // Returning false when dragging is off or no helper exists makes the framework stop sending
    // the rest of that gesture here.
    return !(null == mViewDragHelper || !mDragEnabled);
  }

  public final void reset() {
    reset(getChildAt(0));
  }

  /**
   * Moves the child back off screen and clears the shown, animated and settled state and the extra
   * space, which lets the next show run. A null child leaves everything unchanged.
   */
  private void reset(View view) {
    if (view != null) {
      view.setTranslationY(mDisplayHeight);
      mAnimated = false;
      mShown = false;
      mSettled = false;
      setExtraSpace(0);
    }
  }

  /**
   * After a 1 ms jump into place, animate slides the panel from its resting spot up above the
   * bottom offset; onShown then reports false.
   */
  public final void show(final boolean animate) {
    Timber.d("mShown: %s", mShown);
    if (mAnimated || mShown)
      return;

    final View child = getChildAt(0);

    if (null != child) {
      reset(child);
      final ObjectAnimator showAnimator =
          ObjectAnimator.ofFloat(child, View.TRANSLATION_Y.getName(), mDisplayHeight, 0);
      showAnimator.setDuration(1);
      showAnimator.setInterpolator(new LinearInterpolator());
      showAnimator.addListener(new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
          mShown = true;
          updateFlags();
          if (animate) {
            settleAboveOffset(getChildAt(0));
          }
          sendShowEvent(false);
        }
      });
      showAnimator.start();
      // Set after start, so repeated show calls return early until reset.
      mAnimated = true;
    }
  }

  public final void show() {
    show(true/* animate */);
  }

  /**
   * Shows the overlay, sliding it to the given offset.
   *
   * @param animate whether it should move the overlay above the bottom screen decorations.
   */
  public final void showOverlapped(final boolean animate, final float finalOffset) {
    if (mAnimated || mShown)
      return;

    final View child = getChildAt(0);

    if (null != child) {
      reset(child);
      final ObjectAnimator showAnimator =
          ObjectAnimator.ofFloat(child, View.TRANSLATION_Y.getName(), mDisplayHeight, finalOffset);
      // Slides in over 300 ms to finalOffset rather than 0; onShown then reports true.
      showAnimator.setDuration(300);
      showAnimator.setInterpolator(new LinearInterpolator());
      showAnimator.addListener(new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
          mShown = true;
          updateFlags();
          if (animate) {
            settleAboveOffset(getChildAt(0));
          }
          sendShowEvent(true);
        }
      });
      showAnimator.start();
      mAnimated = true;
    }
  }

  public final void onClick() {
    if (mCallback != null) {
      mCallback.onClick();
    }
  }

  /**
   * Example: a container measured at 1920 and a child at 600 give a default resting top of 1320
   * and a hidden spot of 1920. These positions stay 0 until this runs. This call also re-enables
   * dragging.
   */
  private void updateFlags() {
    mDragEnabled = true;
    View child = getChildAt(0);
    if (null != child) {
      int height = getMeasuredHeight();
      int childHeight = child.getMeasuredHeight();
      mDefaultSettlePosition = height - childHeight;
      mHiddenPosition = height;
      Timber.d("Settle position: %s", mDefaultSettlePosition);
    }
  }

  private void sendShowEvent(final boolean delayed) {
    if (mCallback != null) {
      mCallback.onShown(delayed);
    }
  }

  /**
   * Recalculates the settle positions from the current layout.
   */
  public final void refresh() {
    updateFlags();
  }

  /**
   * Requests a relayout, then slides the panel to the raised spot.
   */
  public final void restore() {
    requestLayout();
    moveUp();
  }

  public final void moveDown() {
    int settlePosition = !mHiddenMode ? mDefaultSettlePosition : mHiddenPosition;
    // smoothSlideViewTo returns true only when movement is needed, so animation frames are
    // requested only then.
    if (mViewDragHelper.smoothSlideViewTo(mDragView, 0, settlePosition)) {
      postInvalidateOnAnimation();
    }
    mArrowView.setRotation(0);
    mMovedDown = true;
  }

  public final void moveUp() {
    // For example, 1320 - 48 - 0 = 1272 with a 48 px bottom offset and no extra space.
    int settlePosition = mDefaultSettlePosition - mBottomOffset - mExtraSpace;
    if (null != mViewDragHelper && mViewDragHelper.smoothSlideViewTo(mDragView, 0, settlePosition)) {
      postInvalidateOnAnimation();
    }
    mArrowView.setRotation(180);
    mMovedDown = false;
  }

  public final void updateArrowState(final boolean hidden) {
    if (null != mArrowView) {
      // A true argument shows the arrow; otherwise INVISIBLE hides it but keeps its space in the
      // layout.
      mArrowView.setVisibility(hidden ? VISIBLE : INVISIBLE);
    }
  }

  private void settleAboveOffset(final View child) {
    if (null == child || null == mViewDragHelper) {
      return;
    }
    // Subtracts the child's translation instead of mExtraSpace, so top plus translation lands at
    // mDefaultSettlePosition - mBottomOffset.
    int settlePosition = mDefaultSettlePosition - mBottomOffset - (int) child.getTranslationY();
    if (mViewDragHelper.smoothSlideViewTo(child, 0, settlePosition)) {
      invalidate();
    }
  }

  @Override
  public final boolean isShown() {
    return mShown;
  }

  public final boolean isDragging() {
    return mCurrentDragState == ViewDragHelper.STATE_DRAGGING;
  }

  public final void setCallback(final Callback callback) {
    mCallback = callback;
  }

  public final void setBottomOffset(final int bottomOffset) {
    mBottomOffset = bottomOffset;
  }

  public final void setHiddenMode(final boolean hiddenModeEnabled) {
    mHiddenMode = hiddenModeEnabled;
  }

  public final void updateReplayMode(final boolean hiddenMode, final int extraOffset) {
    // Replaces any earlier bottom offset with the two dimension sizes plus extraOffset, so
    // repeated calls do not accumulate.
    mBottomOffset = getContext().getResources()
        .getDimensionPixelSize(R.dimen.game_overlay_bottom_padding);
    mBottomOffset += getContext().getResources()
        .getDimensionPixelSize(R.dimen.default_padding);
    mBottomOffset += extraOffset;
    updateArrowState(hiddenMode);
    mHiddenMode = hiddenMode;
  }

  public final void setDragEnabled(final boolean enabled) {
    mDragEnabled = enabled;
  }

  public void setExtraSpace(int extraSpace) {
    mExtraSpace = extraSpace;
  }

  public boolean isMovedDown() {
    return mMovedDown;
  }

  public interface Callback {

    /**
     * startOffset is the raised spot minus the child's translation, endOffset is the lower spot,
     * and top is the drag view's current top.
     */
    void onPositionChanged(int startOffset, int endOffset, int top);

    /**
     * Receives true when the panel settled at the lower spot.
     */
    void onPositionReleased(boolean containerHidden);

    /**
     * Fired by quick taps outside the drag view and by the public onClick().
     */
    void onClick();

    /**
     * Receives false after show() and true after showOverlapped().
     */
    void onShown(boolean delayed);
  }
}
