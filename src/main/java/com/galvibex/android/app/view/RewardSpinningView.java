/*
 * Draws a spinner made of a filled circle and triangular rays every 30 degrees, all rotated by an
 * offset that start() advances by one degree per handler post. Its size comes only from set(w, h),
 * which onMeasure and onDraw both read; stop() ends the animation.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public final class RewardSpinningView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Handler mHandler = new Handler();

    private float mOffset = 0;
    private int mWidth;
    private int mHeight;

    public RewardSpinningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();

        // mWidth and mHeight are still 0 here, so the pivot is (0, 0); set() does not move it.
        setPivotX(mWidth / 2);
        setPivotY(mHeight / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mWidth / 2, mHeight / 2, toPx(36), mCirclePaint);
        // i runs from 0 to 360 inclusive, giving 13 rays, the first and last at the same angle.
        for (int i = 0; i <= 360; i = i + 30) {

            canvas.save();
            canvas.rotate(i + mOffset, mWidth / 2, mHeight / 2);
            canvas.drawPath(getTriangle(), mCirclePaint);
            canvas.restore();
        }
    }

    private void init() {
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
    }

    private Path getTriangle() {
        // Apex at the centre, other two corners at x = mHeight: a 200×200 px view at density 1
        // gives (100,100), (200,60) and (200,190).
        float width = mHeight;
        float startFrom = mWidth / 2;
        float startTo = mHeight / 2;
        Path path = new Path();
        path.moveTo(startFrom, startTo);
        path.lineTo(width, startTo - toPx(40));
        path.lineTo(width, startTo + toPx(90));
        return path;
    }

    private int toPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5); /* Value 0.5 for rounding */
    }

    public void start() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOffset += 1;
                invalidate();
                // Reposts itself with a 1 ms delay, so the offset grows one degree per
                // message-loop turn; calling start() twice runs two chains at double speed.
                mHandler.postDelayed(this, 1);
            }
        }, 1);
    }

    public void stop() {
        // Removes every pending callback of this handler, ending all chains.
        mHandler.removeCallbacksAndMessages(null);
    }

    public final void set(int w, int h) {
        mWidth = w;
        mHeight = h;
        // Only invalidates, so a new size reaches onMeasure at the next layout pass.
        invalidate();
    }

}
