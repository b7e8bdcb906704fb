/*
 * Draws a joystick from two drawable resources, a background bitmap with a handle bitmap on top,
 * both scaled once when the view is built, and reports the handle position to a weakly held
 * Callback. The view is its own touch listener. Each move event recomputes where the handle is
 * drawn, holding it on a circle inside the background when the finger goes too far, and reports a
 * vector from the background center with y pointing up. Lifting the finger recenters the handle
 * and reports {0, 0}. Sizes and offsets set in init are shared by measuring, drawing and touch
 * handling.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

import java.lang.ref.WeakReference;

public final class Joystick extends View implements View.OnTouchListener {


    private static final String TAG = AppUtils.getTag(Joystick.class);
    private Bitmap mBackground;//背景图片
    private Bitmap mHandle;//摇杆图片
    private int mBgWidth;
    private int mBgHeight;
    /**
     * Half the background width, used as the center on both axes in all touch math.
     */
    private int mCenter;//背景图片中心点
    private int mOutPadding;//背景图片外边距
    /**
     * Equal to mCenter minus mOutPadding. Past this distance on either axis, the handle is placed
     * on a circle of this radius.
     */
    private int mCircleRadius;//摇杆最大可活动区域半径
    private int mHandleCenter;//摇杆图片中心点
    /**
     * Top-left corner of the handle bitmap, not the touch point. It equals mCenter - mHandleCenter
     * when the handle is centered.
     */
    private int mOffsetX;//摇杆图片绘制位置X坐标
    private int mOffsetY;//摇杆图片绘制位置Y坐标


    /**
     * Size in pixels used by the XML constructors, which take no size argument.
     */
    private final int DEFAULT_SIZE = 150;

    /**
     * Held weakly so the view does not keep the listener alive. It stays null after the
     * constructors that take no callback, so each use checks both the reference and its target.
     */
    private WeakReference<Callback> mCallback;

    public Joystick(final Context context, final int size) {
        super(context);
        // In the layout editor init is skipped, so the bitmaps stay null and the size fields stay
        // 0; onDraw skips drawing there as well.
        if (!isInEditMode()) {
            this.init(context, size);
        }
    }

    public Joystick(final Context context, final int size, final Callback callback) {
        super(context);
        this.mCallback = new WeakReference<>(callback);
        if (!isInEditMode()) {
            this.init(context, size);
        }
    }

    public Joystick(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.init(context, DEFAULT_SIZE);
        }
    }

    public Joystick(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.init(context, DEFAULT_SIZE);
        }
    }

    /**
     * The preferred size is the scaled background bitmap, so wrap_content measures to the bitmap's
     * dimensions.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = getMeasurement(widthMeasureSpec, this.mBgWidth);
        final int height = getMeasurement(heightMeasureSpec, this.mBgHeight);
        setMeasuredDimension(width, height);
    }

    private int getMeasurement(final int measureSpec, final int preferred) {
        final int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        final int measureSpecMode = MeasureSpec.getMode(measureSpec);
        switch (measureSpecMode) {
            case MeasureSpec.EXACTLY:
                // This means the width of this view has been given.
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    //初始化
    private void init(final Context ctx, final int size) {
        // This padding keeps the handle's travel radius below half the background width.
        this.mOutPadding = AppUtils.dpToPx(29);
        scaleBackgroundBitmap(ctx, size);
        // The handle fits within 39% of the requested size, so the default 150 gives 58 px.
        scaleHandleBitmap(ctx, (int) (size * 0.39));

        this.mBgWidth = this.mBackground.getWidth();
        this.mBgHeight = this.mBackground.getHeight();

        this.mCenter = this.mBackground.getWidth() / 2;
        this.mCircleRadius = this.mCenter - this.mOutPadding;
        this.mHandleCenter = this.mHandle.getWidth() / 2;
        this.mOffsetX = this.mCenter - this.mHandleCenter;
        this.mOffsetY = this.mCenter - this.mHandleCenter;
        setOnTouchListener(this);
    }

    /**
     * Scales by the smaller of the width and height ratios, so the image fits inside a size × size
     * square and keeps its aspect ratio. The factor is capped at 1, so a small image is never
     * enlarged. A 300×200 image with size 150 gives ratios 0.5 and 0.75, so the result is 150×100.
     */
    private void scaleBackgroundBitmap(Context ctx, int size) {
        final Bitmap originalBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_js_base);

        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();

        float scaleWidth = size / (float) bitmapWidth;
        float scaleHeight = size / (float) bitmapHeight;

        float scaleFactor = scaleWidth <= scaleHeight ? scaleWidth : scaleHeight;
        if (scaleFactor > 1) {
            scaleFactor = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);

        mBackground = Bitmap.createBitmap(originalBitmap,
                0,
                0,
                bitmapWidth,
                bitmapHeight,
                matrix,
                true);
    }

    /**
     * Uses the same fit-and-cap scaling as the background.
     */
    private void scaleHandleBitmap(Context ctx, int size) {
        final Bitmap originalBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_js_handle);

        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();

        float scaleWidth = size / (float) bitmapWidth;
        float scaleHeight = size / (float) bitmapHeight;

        float scaleFactor = scaleWidth <= scaleHeight ? scaleWidth : scaleHeight;
        if (scaleFactor > 1) {
            scaleFactor = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);

        mHandle = Bitmap.createBitmap(originalBitmap,
                0,
                0,
                bitmapWidth,
                bitmapHeight,
                matrix,
                true);
    }

    /**
     * Replaces any earlier callback. It is wrapped weakly, so the caller must keep its own strong
     * reference for reports to keep arriving.
     */
    public final void setCallback(final Callback callback) {
        this.mCallback = new WeakReference<>(callback);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Draws the background at the origin first, then the handle at its current offset so it
        // sits on top.
        if (!isInEditMode()) {
            //先画出背景
            canvas.drawBitmap(this.mBackground, 0, 0, null);
            //再画摇杆
            canvas.drawBitmap(this.mHandle, this.mOffsetX, this.mOffsetY, null);
        }
        super.onDraw(canvas);

    }

    //绑定触摸事件
    @Override
    public boolean onTouch(final View arg0, final MotionEvent arg1) {
        // Coordinates are relative to this view and truncated to whole pixels.
        int eventX = (int) arg1.getX();
        int eventY = (int) arg1.getY();

        // A touch above the top edge is consumed without moving the handle, reporting or
        // redrawing.
        if (eventY < 0) {
            return true;
        }

        // Only move and up change state. A down event alone leaves the handle in place, and other
        // actions only trigger a redraw.
        switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                //判断是否超出活动范围
                int[] offsetVector = new int[]{eventX - this.mCenter, eventY - this.mCenter};
                final int dx = Math.abs(offsetVector[0]);
                final int dy = Math.abs(offsetVector[1]);
                // The test runs per axis, so the handle is held on the circle when either offset
                // alone exceeds the radius.
                if (dx > this.mCircleRadius || dy > this.mCircleRadius) {
                    //超出范围刷新位置
                    offsetVector = getNormalizedOffset(offsetVector, mCircleRadius);//矫正水平和垂直方向的像素移动距离
                    this.mOffsetX = offsetVector[0];
                    this.mOffsetY = offsetVector[1];

                    // Flips y so that up is positive. With a background height of 150 and a center
                    // of 75, a touch at y = 25 gives 125 - 75 = 50.
                    int convertedY = this.mBgHeight - eventY;
                    int[] distanceVector = new int[]{eventX - this.mCenter, convertedY - this.mCenter};
                    // The reported vector is rescaled to length mCircleRadius, so in this branch
                    // the callback gets the circle's edge in the finger's direction.
                    distanceVector = getNormalizedDistanceVector(distanceVector, mCircleRadius);//矫正水平和垂直方向的像素移动距离

                    if (mCallback != null && mCallback.get() != null) {
                        mCallback.get().onTouch(distanceVector);
                    }
                } else {
                    // Inside the range the handle bitmap is centered on the finger; a coordinate
                    // not beyond mHandleCenter is used without the shift.
                    this.mOffsetX = eventX > this.mHandleCenter ? eventX - this.mHandleCenter : eventX;
                    this.mOffsetY = eventY > this.mHandleCenter ? eventY - this.mHandleCenter : eventY;

                    int convertedY = this.mBgHeight - eventY;
                    if (mCallback != null && mCallback.get() != null) {
                        // Reported unscaled, in pixels from the center.
                        mCallback.get().onTouch(new int[]{eventX - this.mCenter, convertedY - this.mCenter});
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //位置重置
                this.mOffsetX = this.mCenter - this.mHandleCenter;
                this.mOffsetY = this.mCenter - this.mHandleCenter;
                if (mCallback != null && mCallback.get() != null) {
                    mCallback.get().onTouch(new int[]{0, 0});
                }
                break;
        }

        //再次绘画
        invalidate();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    // 获取相对摇杆圆心的像素偏移量
    private int[] getNormalizedOffset(int[] xyOffset, int targetRadius) {
        int xOff = xyOffset[0];
        int yOff = xyOffset[1];

        double distance = Math.sqrt(xOff * xOff + yOff * yOff);

        int x = (int) Math.round(xOff * targetRadius / distance + this.mCenter - this.mHandleCenter);
        int y = (int) Math.round(yOff * targetRadius / distance + this.mCenter - this.mHandleCenter);

        return new int[]{x, y};
    }

    // 获取与摇杆圆心的相对位置
    private int[] getNormalizedDistanceVector(int[] xyOffset, int targetRadius) {
        int xOff = Math.abs(xyOffset[0]);
        int yOff = Math.abs(xyOffset[1]);

        double distance = Math.sqrt(xOff * xOff + yOff * yOff);

        xOff = (int) Math.round(targetRadius * xyOffset[0] / distance);
        yOff = (int) Math.round(targetRadius * xyOffset[1] / distance);

        return new int[]{xOff, yOff};
    }


    /**
     * Receives {x, y} in pixels from the background center with y up, and {0, 0} on release.
     */
    public interface Callback {

        void onTouch(int[] xy);
    }
}
