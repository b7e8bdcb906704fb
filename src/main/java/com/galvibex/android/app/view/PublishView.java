/*
 * Hosts one child that animates in after the first layout and can be dragged through
 * ViewDragHelper while dragging is enabled. dismissView plays an exit animation on the whole
 * container and then notifies the DraggingCallback. The helper is created on attach, so
 * interception and dragging do nothing before then. onTouchEvent passes events to the helper only
 * while dragging is enabled, and dispatchDraw keeps redrawing while the helper settles.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/**
 * A container whose first child animates in after layout and can be dragged while dragging is enabled.
 */
public final class PublishView extends FrameLayout {

    private static final String TAG = AppUtils.getTag(DraggingView.class);

    /**
     * Set to 300 scaled by the screen density, which is 900 at density 3.
     */
    private int mFlingVelocity;
    private DraggingCallback mCallback;
    /**
     * Mirrors the last state the helper reported, and starts idle.
     */
    private int mCurrentDragState = ViewDragHelper.STATE_IDLE;
    private boolean isChildReleased = false;
    private boolean isDraggingEnabled = false;
    /**
     * At touch down, holds the offset from the raw touch point to the first child's position, so
     * raw position plus offset tracks the child; mCurrentX and mCurrentY store that sum on each
     * move.
     */
    private float dX;
    private float dY;
    private float mCurrentX;
    private float mCurrentY;
    private ViewDragHelper mViewDragHelper;

    public PublishView(Context context) {
        super(context);
        init();
    }

    public PublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PublishView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mFlingVelocity = (int) (300 * density);
    }

    public final void setDraggingCallback(DraggingCallback callback) {
        mCallback = callback;
    }

    public final void releaseDraggingCallback() {
        this.mCallback = null;
    }

    public void setDraggingEnabled(boolean isEnabled) {
        isDraggingEnabled = isEnabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animateViewIn();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A sensitivity of 5 makes the helper detect the start of a drag sooner than the normal
        // value of 1.
        mViewDragHelper = ViewDragHelper.create(this, 5.0f, new ViewDragHelper.Callback() {


            @Override
            public boolean tryCaptureView(View child, int id) {
                // Any touched child is captured whenever dragging is enabled.
                return isDraggingEnabled;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Nonzero ranges let the helper take over a drag even from children that handle
                // touches themselves.
                return child.getHeight();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child.getWidth();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                mCurrentDragState = state;

                if (mCurrentDragState == ViewDragHelper.STATE_DRAGGING) {
                    isChildReleased = false;
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The vertical position passes through unclamped, so the child can move past the
                // container's top and bottom.
                return top;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Before attach there is no helper, so nothing is intercepted.
        return mViewDragHelper != null && mViewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isProcessed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dX = getChildAt(0).getX() - event.getRawX();
                dY = getChildAt(0).getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getRawX() + dX;
                mCurrentY = event.getRawY() + dY;
                break;
            default:
                break;
        }

        // Events reach the helper, and are consumed, only while it exists and dragging is enabled.
        // Otherwise returning false stops the rest of the gesture from coming here.
        if (mViewDragHelper != null && isDraggingEnabled) {
            mViewDragHelper.processTouchEvent(event);
        }

        if (mViewDragHelper != null && isDraggingEnabled) {
            isProcessed = true;
        }

        return isProcessed;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Advances any settle animation; invalidate schedules another frame so this runs again
        // until settling ends.
        boolean settling = mViewDragHelper.continueSettling(false);
        if (settling) {
            invalidate();
        }
    }

    /**
     * Called from onFinishInflate, so only views inflated from XML get it. The listener removes
     * itself and runs once. The child, which has been laid out by then, is set up shifted upward,
     * transparent and unrotated, and the inflated animator animates it from there.
     */
    private void animateViewIn() {
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //remove listener
                PublishView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View childView = PublishView.this.getChildAt(0);
                if (childView != null) {
                    childView.setTranslationY(-PublishView.this.getResources().getDimension(R.dimen.publish_view_translation_y));
                    childView.setAlpha(0);
                    childView.setRotation(0);
                    AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(PublishView.this.getContext(), R.animator.anim_publish_screen_in);
                    inAnimator.setTarget(childView);
                    inAnimator.start();
                }
            }
        });
    }

    /**
     * The exit animator targets the container, not the child. onFlingAway fires only when the
     * animation ends, not on cancel, and only if a callback is still set.
     */
    public void dismissView() {
        AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.anim_publish_screen_out);
        outAnimator.setTarget(this);
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCallback != null) {
                    mCallback.onFlingAway();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        outAnimator.start();
    }

    /**
     * Idle and settling both count as not dragging.
     */
    public final boolean isDragging() {
        return mCurrentDragState == ViewDragHelper.STATE_DRAGGING;
    }

    public interface DraggingCallback {

        void onFlingAway();
    }

}
