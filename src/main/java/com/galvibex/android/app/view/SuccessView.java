/*
 * Hosts a child panel that slides into place once after the first layout, can then be dragged
 * vertically, and springs back to the vertical centre when released. onFinishInflate finds the
 * panel and registers a one-shot layout listener that animates it into position.
 * onAttachedToWindow builds the ViewDragHelper, whose callback captures only that panel, pins it
 * horizontally and settles it on release; computeScroll drives the settle frames. Touches reach
 * the helper only while dragging is enabled. The touch path and the helper callback share the
 * enabled flag, the drag state and the callbacks.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

/**
 * View with drag and swipe functionality inside.
 */
public final class SuccessView extends FrameLayout {
  
  private static final String TAG = AppUtils.getTag(DraggingView.class);
  /**
   * A fling speed of 300 density-independent pixels per second, converted to pixels; on a density
   * of 2.0 this is 600.
   */
  private int mFlingVelocity;
  
  /**
   * Dragging view. If it is {@code null}, any child can be dragged.
   */
  private View mDragView;
  
  /**
   * View drag helper.
   */
  private ViewDragHelper mViewDragHelper;
  /**
   * Current drag state.
   **/
  private int mCurrentDragState = ViewDragHelper.STATE_IDLE;
  /**
   * Offset from the raw touch point to the first child's position, captured on ACTION_DOWN so that
   * later moves can be turned into a child position.
   */
  private float dX, dY;
  /**
   * Position the first child would have under the finger after the latest ACTION_MOVE: the raw
   * coordinates plus the offset taken on ACTION_DOWN.
   */
  private float mCurrentX, mCurrentY;
  
  /**
   * False while a drag is in progress; set true once the helper reports that the view was let go.
   */
  private boolean isChildReleased = false;
  /**
   * Gates capture, release handling and touch consumption; when false, touch events go on to the
   * parent.
   */
  private boolean isDraggingEnabled = true;
  
  private Callback mAnimCallback;
  
  private DraggingCallback mCallback;
  
  // Constructors
  
  public SuccessView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  private void init() {
    float density = getResources().getDisplayMetrics().density;
    mFlingVelocity = (int) (300 * density);
    
  }
  
  public final void setDraggingCallback(DraggingCallback callback) {
    mCallback = callback;
  }
  
  /**
   * Remove references to callbacks. Use this when view is destroyed to avoid leaks.
   */
  public final void releaseCallbacks() {
    mCallback = null;
    mAnimCallback = null;
  }
  
  public void setDraggingEnabled(boolean draggingEnabled) {
    isDraggingEnabled = draggingEnabled;
  }
  
  public final void setAnimationCallback(Callback callback) {
    mAnimCallback = callback;
  }
  
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    
    // Looked up before animateIn runs so the fly-in listener has a target. If the id is absent,
    // the field stays null, the fly-in is skipped and any child may be captured.
    mDragView = findViewById(R.id.layout_success);
    
    animateIn();
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    
    // Created here rather than in init, so interception and touch handling do nothing until the
    // view is attached. A sensitivity of 5F shrinks the touch slop, so a drag is detected after
    // less movement than the default.
    mViewDragHelper = ViewDragHelper.create(this, 5F, new ViewDragHelper.Callback() {
      @Override
      public boolean tryCaptureView(View child, int pointerId) {
        return isDraggingEnabled && (mDragView == null || child == mDragView);
      }
      
      @Override
      public int getViewHorizontalDragRange(View child) {
        // A horizontal range of zero tells the helper the view cannot be dragged sideways.
        return 0;
      }
      
      @Override
      public int getViewVerticalDragRange(View child) {
        // A non-zero vertical range lets the helper start vertical drags; it also scales the
        // settle duration by the child's height.
        return child.getHeight();
      }
      
      @Override
      public void onViewDragStateChanged(int newState) {
        // Stored for isDragging(); entering STATE_DRAGGING also clears the released flag for the
        // new gesture.
        mCurrentDragState = newState;
        if (mCurrentDragState == ViewDragHelper.STATE_DRAGGING) {
          isChildReleased = false;
        }
      }
      
      @Override
      public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (isDraggingEnabled) {
        }
      }
      
      @Override
      public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (isDraggingEnabled) {
          final int top = releasedChild.getTop();
          // Example: in a 1000 px tall parent, a 400 px child gets DEST_Y = 1000 / 2 - 400 / 2 =
          // 300, which is its top when centred.
          final int DEST_Y = getHeight() / 2 - releasedChild.getHeight() / 2;
          
          Logger.d(TAG, "Top: " + top + " view height: " + releasedChild.getHeight());
          isChildReleased = true;
          // Settle the released view back in the vertical center
          if (mViewDragHelper.settleCapturedViewAt(0, DEST_Y)) {
            // settleCapturedViewAt returns true while motion remains, and x is forced to 0. The
            // invalidate starts the computeScroll loop that carries the settle through.
            invalidate();
          }
        }
      }
      
      @Override
      public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Every drag keeps left at 0, which pins the panel to the left edge.
        int newLeft = 0;
        return newLeft;
      }
      
      @Override
      public int clampViewPositionVertical(View child, int top, int dy) {
        // The vertical position follows the finger without bounds, so the panel can pass either
        // edge until it is released.
        return top;
      }
    });
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returns false before attach because the helper does not exist yet.
    return mViewDragHelper != null && mViewDragHelper.shouldInterceptTouchEvent(event);
    
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    
    // Offsets are tracked only for the first child; with no children this step is skipped.
    if (getChildAt(0) != null) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          dX = getChildAt(0).getX() - event.getRawX();
          dY = getChildAt(0).getY() - event.getRawY();
          break;
        
        case MotionEvent.ACTION_MOVE:
          mCurrentX = event.getRawX() + dX;
          mCurrentY = event.getRawY() + dY;
          break;
      }
    }
    
    if (mViewDragHelper != null && isDraggingEnabled) {
      mViewDragHelper.processTouchEvent(event);
    }
    
    // Returning true claims the event stream so the helper receives the later moves. When dragging
    // is disabled or the view is not attached, false lets the parent handle the touch.
    boolean delegateOnDisabledDrag = mViewDragHelper != null && isDraggingEnabled;
    return delegateOnDisabledDrag;
  }
  
  
  @Override
  public void computeScroll() {
    super.computeScroll();
    // Each frame advances the settle; while the view is still moving another frame is posted, and
    // the loop ends once it reaches its destination.
    if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }
  
  private void animateIn() {
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed at once so the fly-in runs only after the first layout pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        
        if (mDragView != null) {
          // The panel starts offset by this dimension and its translation animates back to 0 over
          // 300 ms at constant speed.
          final float FLY_OUT_DISTANCE = getResources().getDimensionPixelSize(R.dimen.game_overlay_boxes_translation_y);
          mDragView.setTranslationY(FLY_OUT_DISTANCE);
          
          final ObjectAnimator flyOutAnim = ObjectAnimator.ofFloat(mDragView, View.TRANSLATION_Y.getName(),
              FLY_OUT_DISTANCE, 0);
          flyOutAnim.setDuration(300);
          flyOutAnim.setInterpolator(new LinearInterpolator());
          flyOutAnim.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
              if (mAnimCallback != null) {
                // onShow fires only if an animation callback is set at the moment the fly-in ends.
                mAnimCallback.onShow();
              }
            }
          });
          flyOutAnim.start();
        }
        
      }
    });
  }
  
  private void dismissView() {
    // Loads the popup-out animator as an AnimatorSet and applies it to this whole view, not just
    // the panel; the drag callback hears onFlingAway after the set ends.
    final AnimatorSet flyAwayAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_popup_out);
    flyAwayAnim.setTarget(this);
    flyAwayAnim.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (mCallback != null) {
          mCallback.onFlingAway();
        }
      }
      
      @Override
      public void onAnimationRepeat(Animator animation) {
      
      }
      
      @Override
      public void onAnimationStart(Animator animation) {
      
      }
      
      @Override
      public void onAnimationCancel(Animator animation) {
      
      }
    });
    flyAwayAnim.start();
  }
  
  /**
   * Check current dragging state.
   *
   * @return {@code true} if the view is currently dragging or {@code false} otherwise.
   */
  public final boolean isDragging() {
    // During the settle after a release the helper reports STATE_SETTLING, so this returns false
    // then.
    return mCurrentDragState == ViewDragHelper.STATE_DRAGGING;
  }
  
  /**
   * Receives onFlingAway once the fly-away animation set finishes.
   */
  public interface DraggingCallback {
    /**
     * Callback fired when view flings away.
     */
    void onFlingAway();
  }
  
  /**
   * Receives onShow once the fly-in translation finishes.
   */
  public interface Callback {
    void onShow();
  }
}
