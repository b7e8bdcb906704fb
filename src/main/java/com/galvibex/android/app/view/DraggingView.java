/*
 * Hosts one draggable card that pops in after inflation. The card can be dragged freely, tilting
 * with its horizontal offset, and on release it either slides back to the centre or is thrown off
 * and dismissed. A ViewDragHelper created on attach does the dragging: touch events feed it, its
 * callback tilts the child while it moves and picks a settle target on release, and dispatchDraw
 * keeps the settle running frame by frame. The touch handler records the finger position that the
 * tilt reads. Dismissal plays an exit animation on the whole layout and reports through
 * DraggingCallback, and the entrance reports through AnimationCallback.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;
import android.animation.AnimatorListenerAdapter;
import com.galvibex.android.app.R;

public final class DraggingView extends RelativeLayout {

    private static final String TAG = AppUtils.getTag(DraggingView.class);

    /**
     * Last state reported by the drag helper; the initial 0 equals ViewDragHelper.STATE_IDLE, and
     * isDragging reads it.
     */
    private int mCurrentDragState = 0;
    /**
     * Vertical release speed, in pixels per second, at or above which a release counts as a fling;
     * init sets it from the screen density.
     */
    private int mFlingVelocity;

    private ViewDragHelper mViewDragHelper;

    // Optional root view; when set, only this view can be captured for dragging.
    private View mRootView;

    private AnimationCallback mAnimCallback;
    private DraggingCallback mCallback;
    /**
     * The child's x as implied by the finger, updated on each move and read by the tilt
     * calculation.
     */
    private float mCurrentX;
    private float mCurrentY;

    /**
     * Offset from the finger's raw screen position to the child's position, captured on
     * ACTION_DOWN.
     */
    private float dX, dY;
    /**
     * True from a release until the next drag starts, so movement while settling resets the
     * rotation instead of tilting.
     */
    private boolean isChildReleased = false;
    private boolean isDraggingEnabled = true;

    /**
     * Every constructor runs init so the fling threshold is set however the view is created.
     */
    public DraggingView(Context context) {
        super(context);
        init();
    }

    public DraggingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DraggingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Plays the enter animation of the first child once the layout is ready.
     */
    private void animateViewIn() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the entrance runs on the first layout pass only, not on
                // every later relayout.
                DraggingView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                View child = getChildAt(0);
                if (child != null) {
                    // Starts the child above its place, invisible and tilted by 30 degrees; the
                    // inflated set then animates it from that pose.
                    child.setTranslationY(-DraggingView.this.getResources().getDimension(R.dimen.dragging_view_translation_y));
                    child.setAlpha(0f);
                    child.setRotation(30.0f);
                    AnimatorSet in = (AnimatorSet) AnimatorInflater.loadAnimator(DraggingView.this.getContext(), R.animator.anim_popup_in);
                    in.setTarget(child);

                    in.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The callback is null after releaseCallbacks, and the end is then
                            // ignored.
                            if (mAnimCallback != null) {
                                mAnimCallback.onAnimateIn();
                            }
                        }
                    });
                    in.start();
                }
            }
        });

    }

    private void dismissView() {
        AnimatorSet out = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_popup_out);
        // Targets this whole layout, not the dragged child.
        out.setTarget(DraggingView.this);
        out.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // onFlingAway fires when the exit animation ends, not when the fling is detected.
                if (mCallback != null) {
                    mCallback.onFlingAway();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        out.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Advances the settle each frame; invalidate asks for another draw until the helper
        // reports that the settle is done.
        if (mViewDragHelper.continueSettling(false)) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built here rather than in init, so the touch methods must cope with a null helper before
        // attach. A sensitivity of 5 detects the start of a drag sooner than the normal 1.0.
        mViewDragHelper = ViewDragHelper.create(DraggingView.this, 5.f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int i) {
                // With no root_content view any child can be grabbed; otherwise only that view.
                return isDraggingEnabled && (mRootView == null || child == mRootView);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                mCurrentDragState = state;
                if (mCurrentDragState == ViewDragHelper.STATE_DRAGGING) {
                    // A new drag turns tilting back on after a previous release.
                    isChildReleased = false;
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (!isDraggingEnabled) return;
                int XPos = DraggingView.this.getWidth() / 2 - getChildAt(0).getWidth() / 2;

                // With a layout width of 1000 and a child width of 600, XPos is 200, so an
                // mCurrentX of 500 gives (500 - 200) / 300 = 1, which is 15 degrees. Left of
                // centre, the angle is negative.
                float percent = (mCurrentX - XPos) / (getChildAt(0).getWidth() / 2);
                float ANGLE_MAX = 15;
                float rotationAngle = percent * ANGLE_MAX;
                if (!isChildReleased) {
                    changedView.setRotation(rotationAngle);
                } else {
                    changedView.setRotation(0);
                }

                // Dismissal is decided in onViewReleased, once the view has been let go.
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets the helper treat movement on this axis as a drag.
                return child.getHeight();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child.getWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {

                if (!isDraggingEnabled) return;
                boolean hasBeenFlicked = false;

                int top = releasedChild.getTop();

                // Defaults to the vertical center of this layout
                int finalTop = getHeight() / 2 - releasedChild.getHeight() / 2;

                // A release that is not dismissed slides back to this horizontal centre, undoing
                // any sideways drag.
                int finalLeft = (getWidth() / 2 - releasedChild.getWidth() / 2);

                Logger.log(TAG, "Top: " + top + " view height: " + releasedChild.getHeight());

                // Below the fling threshold, a view dragged fully above its own height moves away
                // upward; otherwise the combined condition holds only when top is at least 1.5
                // times the height. For example, height 200 needs top of 300 or more, and the view
                // then settles at 400.
                if (Math.abs(yVelocity) < mFlingVelocity) {
                    // Not a fling: only a view dragged far enough up or down is moved away
                    if (top <= -releasedChild.getHeight()) {
                        finalTop = -releasedChild.getHeight() * 2;
                    } else if ((top <= -releasedChild.getHeight() / 2 ||
                            top >= releasedChild.getHeight())
                            && top >= (releasedChild.getHeight() * 1.5)) {
                        finalTop = releasedChild.getHeight() * 2;
                    }
                } else {
                    // A fast fling, up or down
                    int height = yVelocity < 0 ? -releasedChild.getHeight() : releasedChild.getHeight();
                    // A fling targets twice the height past the top edge in its direction,
                    // whatever the position. For height 200, an upward fling gives -400.
                    finalTop = height * 2;
                }

                // A dismissal is recognised only by a target of exactly plus or minus twice the
                // height.
                if (finalTop == -releasedChild.getHeight() * 2
                        || finalTop == (releasedChild.getHeight() * 2)) {
                    Logger.log(TAG, "User did fling dialog away");
                    dismissView();
                    hasBeenFlicked = true;
                }

                // Set before settling so the position callbacks fired during the settle reset the
                // rotation to 0.
                isChildReleased = true;

                int settleLeft = finalLeft;
                if (hasBeenFlicked) {
                    // A dismissed view keeps its current left and moves only vertically while the
                    // exit animation plays.
                    settleLeft = releasedChild.getLeft();
                }

                // settleCapturedViewAt returns true while motion remains; invalidate starts the
                // dispatchDraw loop that carries the settle on.
                if (mViewDragHelper.settleCapturedViewAt(settleLeft, finalTop)) {
                    invalidate();
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Positions pass through unchanged, so the child can be dragged past any edge of
                // the layout.
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once inflation is complete; findViewById gives null when no view has this id,
        // which leaves every child capturable.
        mRootView = findViewById(R.id.root_content);
        // Only registers a layout listener; the entrance waits for the first layout.
        animateViewIn();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Converts 300 dp per second to pixels; a density of 2.0 gives 600.
        mFlingVelocity = (int) (density * 300.0f);
    }

    public final boolean isDragging() {
        return mCurrentDragState == ViewDragHelper.STATE_DRAGGING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False until onAttachedToWindow has created the helper.
        return mViewDragHelper != null && mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Expects at least one child and treats child 0 as the dragged view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dX = getChildAt(0).getX() - ev.getRawX();
                dY = getChildAt(0).getY() - ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The child's would-be position is the finger's raw position plus the offset from
                // the down event, tracked apart from the helper.
                mCurrentX = ev.getRawX() + dX;
                mCurrentY = ev.getRawY() + dY;
            }
        }
        if (mViewDragHelper != null && isDraggingEnabled) {
            mViewDragHelper.processTouchEvent(ev);
        }

        // Returning true keeps the events of the gesture coming; false once dragging is disabled
        // lets touches pass on.
        return mViewDragHelper != null && isDraggingEnabled;
    }

    public final void releaseCallbacks() {
        // Clears both listeners so animations that finish later notify no one.
        mCallback = null;
        mAnimCallback = null;
    }

    public final void setAnimationCallback(AnimationCallback callback) {
        mAnimCallback = callback;
    }

    public final void setDraggingCallback(DraggingCallback callback) {
        mCallback = callback;
    }

    public void setDraggingEnabled(boolean isDraggingEnabled) {
        // Takes effect on the next event: later touches are no longer fed to the helper, and
        // releases and position changes are ignored.
        this.isDraggingEnabled = isDraggingEnabled;
    }

    /**
     * DraggingCallback receives events once dragging/fling actions occur
     */
    public interface DraggingCallback {
        /**
         * Called when the dismiss animation after a fling has ended.
         */
        void onFlingAway();
    }


    /**
     * Notified when the enter animation has ended.
     */
    public interface AnimationCallback {
        void onAnimateIn();
    }
}
