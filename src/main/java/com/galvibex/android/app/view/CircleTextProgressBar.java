/*
 * Draws a ring: a full background circle, then a progress arc starting at the top and spanning
 * mAngle degrees, with an optional number in the centre. RotateAnimation drives it. Its
 * constructor sets the number to the duration in whole seconds and registers the view as its
 * listener. Each frame interpolates the angle and invalidates the view. On animation start the
 * view posts a one-second countdown on its Handler, and at the end it calls Callback.onFinished.
 * Outside edit mode, the three colours from styled attributes are required.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.FontLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;

import java.lang.ref.WeakReference;

public final class CircleTextProgressBar extends View implements Animation.AnimationListener {

    private static final String TAG = AppUtils.getTag(CircleTextProgressBar.class);
    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at twelve
     * o'clock.
     */
    private static final float START_ANGLE = -90.0f;
    private static final float FULL_ANGLE = 360.0f;
    /**
     * Stroke width in raw pixels, not dp. It is also the rect inset and the extra size added in
     * onMeasure.
     */
    private static final int THICKNESS = 10;

    private ColorStateList mBackgroundColor;
    private ColorStateList mProgressColor;
    private ColorStateList mTextColor;
    private Callback mCallback;

    private int mSize;
    private float mAngle;
    private String mFont;

    private final int DEFAULT_SIZE = toPx(48);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler();

    private RectF mRect;
    /**
     * -1 means no number is drawn. Every other value, including 0, is drawn.
     */
    private int mTick = -1;

    public CircleTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size example: 48 dp at density 2 is 96 px, plus 10 gives 106 px on each side.
        final int width = getMeasurement(widthMeasureSpec, mSize + THICKNESS);
        final int height = getMeasurement(heightMeasureSpec, mSize + THICKNESS);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mRect stays null in edit mode, because init is skipped there.
        if (mRect == null) {
            return;
        }
        //draw background
        canvas.drawArc(mRect, START_ANGLE, FULL_ANGLE, false, mBackgroundPaint);
        //draw progress
        canvas.drawArc(mRect, START_ANGLE, mAngle, false, mProgressPaint);
        if (mTick != -1) {
            float x = (float) (canvas.getWidth() / 2);
            // Centres the text vertically. With an ascent of -30 and a descent of 8, the average
            // is -11, so the baseline sits 11 px below the centre.
            float y = (float) (canvas.getHeight() / 2) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2);
            canvas.drawText("" + mTick, x, y, mTextPaint);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by raw index 0 to 3, which must match the attribute order in
        // R.styleable.CircleTextProgressBar.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressBar);
        if (a != null) {
            mFont = a.getString(1);
            mTextColor = a.getColorStateList(3);
            mBackgroundColor = a.getColorStateList(0);
            mProgressColor = a.getColorStateList(2);
            if (mTextColor != null && mBackgroundColor != null && mProgressColor != null) {
                mSize = DEFAULT_SIZE;
                mBackgroundPaint.setStyle(Paint.Style.STROKE);
                mBackgroundPaint.setStrokeWidth(THICKNESS);
                mBackgroundPaint.setColor(mBackgroundColor.getDefaultColor());

                mProgressPaint.setStyle(Paint.Style.STROKE);
                mProgressPaint.setStrokeWidth(THICKNESS);
                mProgressPaint.setColor(mProgressColor.getDefaultColor());

                mTextPaint.setColor(mTextColor.getDefaultColor());
                mTextPaint.setTypeface(FontLoader.getTypeface(context, mFont));
                // Text is 80% of the size, so a 96 px size gives 76.8 px text.
                mTextPaint.setTextSize(mSize * 0.8f);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // The stroke is centred on the rect edge. With a size of 96, the arc spans 10 to
                // 96, which is 86 px across.
                mRect = new RectF(THICKNESS, THICKNESS, mSize, mSize);
                a.recycle();
            } else {
                throw new IllegalArgumentException("You did not define progress and background color");
            }
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps the default (a spec of 80 against 106 gives 80),
     * and UNSPECIFIED returns the default.
     */
    private int getMeasurement(int measureSpec, int defaultSize) {
        int nSpecSize = MeasureSpec.getSize(measureSpec);
        int nSpecMode = MeasureSpec.getMode(measureSpec);
        switch (nSpecMode) {
            case MeasureSpec.EXACTLY:
                return nSpecSize;
            case MeasureSpec.AT_MOST:
                return Math.min(defaultSize, nSpecSize);
        }
        return defaultSize;
    }

    private void updateSize() {
        mRect = new RectF(THICKNESS, THICKNESS, mSize, mSize);
    }

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    public int getSize() {
        return mSize;
    }

    /**
     * Rebuilds only the arc bounds. The text size stays at the value init derived.
     */
    public void setSize(int size) {
        this.mSize = size;
        updateSize();
    }

    public void setTick(int time) {
        this.mTick = time;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    private int toPx(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) ((dp * metrics.density) + 0.5);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The first decrement comes one second after start and repeats while the tick is above 0.
        // A duration of 3000 shows 3, then 2, 1 and 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "Handler.postDelayed invoked");
                mTick--;
                invalidate();
                if (mTick > 0) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //intentional
    }

    public static class RotateAnimation extends Animation {

        private WeakReference<CircleTextProgressBar> mTargetRef;

        private float mOldAngle;
        private float mNewAngle;

        /**
         * duration / 1000 truncates, so 2500 ms gives a tick of 2. The target is dereferenced at
         * once, and its current angle is captured here, not when the animation starts.
         */
        public RotateAnimation(CircleTextProgressBar target, float angle, int duration) {
            mTargetRef = new WeakReference<>(target);
            mTargetRef.get().setTick(duration / 1000);
            this.mOldAngle = mTargetRef.get().getAngle();
            this.mNewAngle = angle;
            setDuration(duration);
            setAnimationListener(mTargetRef.get());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear between the old and new angles. Going from 0 to 360 at an interpolated time
            // of 0.25 gives 90.
            float angle = mOldAngle + ((mNewAngle - mOldAngle) * interpolatedTime);
            // Once the view has been collected, frames are skipped rather than failing.
            if (mTargetRef.get() != null) {
                mTargetRef.get().setAngle(angle);
                mTargetRef.get().invalidate();
            }
        }
    }

    public interface Callback {
        /**
         * Called when animation ends
         */
        void onFinished();
    }
}
