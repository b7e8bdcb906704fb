/*
 * Round play button drawn as an icon bitmap with a filled pie wedge on top; when play runs, the
 * wedge shrinks to nothing and then onAnimationEnded is reported to the Callback. Touches switch
 * between the normal and pressed bitmaps and report onClick on release. init reads colors and size
 * from attributes and builds the bitmaps and paints once. After that, play, reset and the touch
 * listener only change the angle and flags and call invalidate so onDraw repaints. play steps
 * every 5 ms on a Handler of the thread that built the view until the angle reaches zero, and
 * reset cancels those steps and restores the start angle.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvibex.android.app.R;

import timber.log.Timber;

public final class AnimatedPlayButton
        extends View {

    private static final int DEFAULT_SIZE = 100;
    private static final float DEF_SWIPE_ANGLE = 120f;
    private static final long DEFAULT_DURATION = 100L;
    private static final long PRESS_TIMEOUT = 200;
    private static final float START_ANGLE = -45f;
    private static final float FULL_ANGLE = 360f;

    private Callback mCallback;
    /**
     * Starting sweep of 240 degrees, twice DEF_SWIPE_ANGLE; reset restores the same value.
     */
    private float mCurrentAngle = DEF_SWIPE_ANGLE * 2f;
    private Handler mHandler = new Handler();
    private int mSize;
    /**
     * Degrees removed per 5 ms tick, computed in play from mDuration.
     */
    private float mRatio;
    private long mDuration = DEFAULT_DURATION;

    /**
     * mAnimated stays true after a finished run, so play does nothing more until reset clears it.
     */
    private boolean mAnimated = false;
    private boolean mAnimationRunning = false;
    private boolean mPressed = false;

    private int mInnerCircleColor;
    private int mOuterCircleColor;
    private int mInnerCircleMargin;

    private final Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mForegroundSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mForegroundRect, mForegroundSmallRect;

    private int mMargin;

    private Bitmap mBackground;
    private Bitmap mPressedBackground;

    private long mPressTimeMillis;

    public AnimatedPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for the down event keeps the following up and cancel events
                // coming to this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Timber.d("ACTION_DOWN");
                        mPressTimeMillis = System.currentTimeMillis();
                        mPressed = true;
                        invalidate();
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        Timber.d("ACTION_UP");
                        mPressed = false;
                        invalidate();

                        // onClick fires on every release, wherever the finger ends up; a cancel
                        // only clears the pressed look.
                        if (mCallback != null) {
                            Timber.d("onClick will be performed");
                            mCallback.onClick();
                        }

                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        mPressed = false;
                        invalidate();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the margin offsets the bitmap on both axes. With density 2, toPx(1) gives 2 px, so
        // the bitmap starts at (1, 1).
        canvas.drawBitmap(mPressed ? mPressedBackground : mBackground, mMargin * 0.5f, mMargin * 0.5f, null);
        // Filled wedge starting at -45 degrees and swept counterclockwise by mCurrentAngle over
        // the whole mSize square; at 0 degrees nothing is drawn.
        canvas.drawArc(mForegroundRect, START_ANGLE, -mCurrentAngle, true, mForegroundPaint);
    }

    private int getMeasurement(int measureSpec, int maxSize) {
        int preferred = maxSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    private void init(Context context, AttributeSet attrs) {
        // get default attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedPlayButton);
        if (a != null) {
            int fallbackColor = ContextCompat.getColor(context, R.color.transparent);
            // Indices 0, 1 and 2 follow the order of attributes in the AnimatedPlayButton
            // styleable. Missing colors fall back to transparent and a missing size falls back to
            // 100 dp.
            mInnerCircleColor = a.getColor(0, fallbackColor);
            mOuterCircleColor = a.getColor(1, fallbackColor);
            mSize = a.getDimensionPixelSize(2, toPx(DEFAULT_SIZE));
            a.recycle();
        }

        mMargin = toPx(1);
        mInnerCircleMargin = toPx(5);

        // Each icon is rendered at its intrinsic size, then cropped and scaled to an mSize square;
        // the recycle option frees the intermediate bitmap.
        mBackground = ThumbnailUtils.extractThumbnail(getBitmap(R.drawable.ic_ingame_play), mSize, mSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        mPressedBackground = ThumbnailUtils.extractThumbnail(getBitmap(R.drawable.ic_ingame_play_pressed), mSize, mSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.primary));

        mForegroundPaint.setStyle(Paint.Style.FILL);
        mForegroundPaint.setColor(mOuterCircleColor);

        mForegroundSmallPaint.setStyle(Paint.Style.FILL);
        mForegroundSmallPaint.setColor(mInnerCircleColor);

        // The arc bounds equal the bitmap size, so the wedge covers the icon.
        mForegroundRect = new RectF(0f, 0f, mSize, mSize);
        mForegroundSmallRect = new RectF(
                mInnerCircleMargin,
                mInnerCircleMargin,
                mSize - mInnerCircleMargin,
                mSize - mInnerCircleMargin
        );
    }

    @Override
    public boolean performClick() {
        // Same callback path as a touch release; returns true only when a callback was there to
        // take it.
        if (mCallback != null) {
            mCallback.onClick();
        }

        return mCallback != null;
    }

    public final void play() {
        // Ignored while a run is in progress, and after one has finished until reset is called.
        if (mAnimationRunning || mAnimated) {
            return;
        }

        // With the default 100 ms duration, 100 / 5 = 20 ticks and 360 / 20 = 18 degrees per tick.
        // From 240 degrees, 13 ticks reach 6 and the 14th clamps to 0, about 70 ms in all.
        mRatio = FULL_ANGLE / (mDuration / 5f);
        mAnimationRunning = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentAngle -= mRatio;
                // Clamping keeps the last tick from giving a negative angle, which onDraw would
                // turn into a wedge swept the other way.
                if (mCurrentAngle < 0) {
                    mCurrentAngle = 0;
                }
                invalidate();
                if (mCurrentAngle > 0) {
                    mHandler.postDelayed(this, 5);
                } else {
                    // The flags are set before the callback, so onAnimationEnded sees the run as
                    // finished and a play called from it does nothing.
                    mAnimated = true;
                    mAnimationRunning = false;

                    if (mCallback != null) {
                        mCallback.onAnimationEnded();
                    }
                }
            }
        }, 5);
    }

    public final void reset() {
        // The null token removes every pending tick posted by play, so a running countdown stops
        // here.
        mHandler.removeCallbacksAndMessages(null);
        mCurrentAngle = DEF_SWIPE_ANGLE * 2;
        mAnimated = false;
        mAnimationRunning = false;
        invalidate();
    }


    public final void refresh() {
        invalidate();
    }

    public final void setInnerCircleColor(int val) {
        mInnerCircleColor = val;
        mForegroundSmallPaint.setColor(mInnerCircleColor);
    }

    public final void setOuterCircleColor(int val) {
        mOuterCircleColor = val;
        mForegroundPaint.setColor(mOuterCircleColor);
    }

    private int toPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * density + 0.5);
    }

    private Bitmap getScaledBitmap(Bitmap rawBitmap, int maxSize) {
        int width = rawBitmap.getWidth();
        int height = rawBitmap.getHeight();
        float scale = Math.min((float) maxSize / width, (float) maxSize / height);
        if (scale > 1) {
            scale = 1;
        }

        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, width, height, matrix, true);
        if (scaledBitmap != rawBitmap) {
            rawBitmap.recycle();
        }

        return scaledBitmap;
    }

    public final void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * The drawable needs a positive intrinsic width and height, or Bitmap.createBitmap throws.
     */
    private Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * onAnimationEnded comes once for each play run that reaches zero; onClick comes on a touch
     * release or on performClick.
     */
    public interface Callback {
        void onAnimationEnded();

        void onClick();
    }
}
