/*
 * Draws a grey ring with a coloured arc that grows clockwise from the top as a countdown runs,
 * driven by a Handler that posts a tick every 25 ms. set() must be called before start(); it
 * stores the callback and duration and works out how many degrees to add per tick. Each tick
 * advances the arc, redraws, reports whole seconds left, and calls onTimerEnded once the arc
 * reaches a full circle. Ticks stop while the view is detached and resume on reattach if the timer
 * was still running.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.galvibex.android.app.R;

/**
 * Circular countdown timer view.
 */
public final class TimerCircularView extends View {
  
  // Constants
  private final long REFRESH_TIME = 25;
  
  /**
   * Bound to the looper of the thread that constructs the view, so ticks and callbacks run on that
   * thread.
   */
  private final Handler mHandler = new Handler();
  /**
   * -90 degrees puts the start of the arc at 12 o'clock, since 0 degrees in Canvas.drawArc is at 3
   * o'clock.
   */
  private final float mStartAngle = -90f;
  private final float mMaxAngle = 360f;
  
  private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  
  private RectF mBgRect, mFgRect;
  
  private float mCurrentAngle = 0;
  /**
   * Counts elapsed milliseconds: each tick adds REFRESH_TIME, not 1.
   */
  private int mCurrentTick = 0;
  private float mAngleRatio = 0;
  
  private int mSize, mThickness, mTimeInSeconds;
  
  private int mBgColor, mFgColor;
  
  private Callback mCallback;
  
  /**
   * Guards start() so the countdown cannot begin before set() has computed the per-tick angle.
   */
  private boolean mSet = false;
  
  /**
   * Records whether ticks should resume after the view is reattached.
   */
  private boolean mRunning = false;
  
  public TimerCircularView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  private void init() {
    mThickness = 8;
    mSize = getResources().getDimensionPixelSize(R.dimen.sign_up_icon_margin_right);
    
    //Left, top, right, bottom
    mBgRect = new RectF(mThickness, mThickness, mSize, mSize);
    // The rect is inset by the stroke thickness on the left and top, and the measured size adds
    // one thickness, so the centred stroke stays inside the view.
    mFgRect = new RectF(mThickness, mThickness, mSize, mSize);
    
    // Setup background paint
    mBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.cool_grey));
    mBgPaint.setStyle(Paint.Style.STROKE);
    mBgPaint.setStrokeWidth(mThickness);
    
    // Setup foreground paint
    mFgPaint.setColor(ContextCompat.getColor(getContext(), R.color.ad_loader));
    mFgPaint.setStyle(Paint.Style.STROKE);
    mFgPaint.setStrokeWidth(mThickness);
    
    // Setup text paint
    mTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_normal_bigger));
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawArc(mBgRect, 0, mMaxAngle, false, mBgPaint);
    // Caps the sweep at a full circle, since the accumulated steps can overshoot 360.
    final float UNIFIED_ANGLE = Math.min(mCurrentAngle, mMaxAngle);
    canvas.drawArc(mFgRect, mStartAngle, UNIFIED_ANGLE, false, mFgPaint);
    
    // Calculate text width
    if (true) {
      String text = String.valueOf(5);
      int textWidth = (int) mTextPaint.measureText(text, 0, text.length());
    }
    
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The preferred size is the ring size plus one stroke thickness, in both directions.
    setMeasuredDimension(getMeasurement(widthMeasureSpec, mSize + mThickness),
        getMeasurement(heightMeasureSpec, mSize + mThickness));
  }
  
  private int getMeasurement(int measureSpec, int preferred) {
    int specSize = MeasureSpec.getSize(measureSpec);
    int measurement;
    switch (MeasureSpec.getMode(measureSpec)) {
      case MeasureSpec.EXACTLY:
        measurement = specSize;
        
        break;
      case MeasureSpec.AT_MOST:
        // Example: with a preferred size of 48 px and an AT_MOST limit of 40, the view measures
        // 40; with a limit of 100, it measures 48.
        measurement = Math.min(preferred, specSize);
        break;
      default:
        measurement = preferred;
        break;
    }
    return measurement;
  }
  
  public final void set(Callback callback, int timeInSeconds) {
    mCallback = callback;
    mTimeInSeconds = timeInSeconds;
    mSet = true;

    //Number of ticks for the whole time; angle added on each tick
    final long ticks = mTimeInSeconds * 1000 / REFRESH_TIME;
    // Example: 10 seconds gives 10 * 1000 / 25 = 400 ticks, so 360 / 400 = 0.9 degrees per tick. A
    // duration of 0 gives zero ticks and an infinite ratio, so the first tick ends the timer.
    mAngleRatio = mMaxAngle / ticks;
    // Resetting progress here lets a new set() start the countdown from an empty arc.
    mCurrentTick = 0;
    mCurrentAngle = 0;
  }
  
  public final void start() {
    if (!mSet) {
      throw new RuntimeException("You did not call set() method. Please check it out.");
    }

    mRunning = true;
    // The first tick arrives one interval after start, while onTimerStarted is called right away.
    mHandler.postDelayed(mTickRunnable, REFRESH_TIME);
    if (mCallback != null) {
      mCallback.onTimerStarted(mTimeInSeconds);
    }
  }
  
  private Runnable mTickRunnable = new Runnable() {
    @Override
    public void run() {
      //Add small portion of angle to make progress
      mCurrentAngle += mAngleRatio;
      //Count time in ticks
      mCurrentTick += REFRESH_TIME;
      
      if (mCurrentAngle < mMaxAngle) {
        invalidate();
        
        // Fires every 40 ticks; with 10 seconds, the first report is 10 - 1000 / 1000 = 9 seconds
        // left.
        if (mCurrentTick % 1000 == 0 && mCallback != null) {
          mCallback.onTimerUpdate(mTimeInSeconds - (mCurrentTick / 1000));
        }

        mHandler.postDelayed(this, REFRESH_TIME);
      } else {
        // Clearing the flag keeps a later reattach from restarting a finished timer.
        mRunning = false;
        if (mCallback != null) {
          mCallback.onTimerEnded();
        }
      }
    }
  };
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mRunning) {
      // Removing any queued tick first keeps two tick chains from running at once.
      mHandler.removeCallbacks(mTickRunnable);
      mHandler.postDelayed(mTickRunnable, REFRESH_TIME);
    }
  }
  
  @Override
  protected void onDetachedFromWindow() {
    // mRunning stays set, so a reattach resumes from the same angle and elapsed time.
    mHandler.removeCallbacks(mTickRunnable);
    super.onDetachedFromWindow();
  }
  
  public interface Callback {
    void onTimerStarted(int timeInSeconds);
    
    void onTimerUpdate(int timeLeftInSeconds);
    
    void onTimerEnded();
  }
}
