/*
 * Reads the mask, the border and the press flag from styled attributes when constructed;
 * onSizeChanged records the bounds and drops both cached bitmaps, and onDraw rebuilds them lazily
 * at the new size. Each masked draw paints the mask into an offscreen bitmap, then draws the image
 * through an SRC_IN layer so only pixels where the mask is opaque survive. That bitmap reaches the
 * screen through the grey paint while pressed, and the border is drawn on top.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvibex.android.app.R;

/**
 * An image view whose picture is cut to the shape of a mask drawable (a circle for avatars, a rounded
 * square for games), with an optional border drawable over it; with desaturateOnPress the picture turns
 * grey while pressed. Without a mask it draws as a plain ImageView.
 */
public class BezelImageView extends AppCompatImageView {
    private final Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private final RectF boundsF = new RectF();
    private Drawable maskDrawable;
    private Drawable borderDrawable;
    private boolean desaturateOnPress;
    private Bitmap cacheBitmap;
    private Bitmap maskBitmap;

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The array must be recycled once read, as done below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0);
        maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable);
        borderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable);
        desaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, false);
        a.recycle();
        // SRC_IN keeps the layer's pixels only where the destination, the mask already in the
        // cache, has alpha, scaled by that alpha.
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Keeps onDraw from being skipped for this view.
        setWillNotDraw(false);
    }

    public void setMaskDrawable(Drawable drawable) {
        maskDrawable = drawable;
        // Cleared so the next onDraw paints the new mask into a fresh bitmap.
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        boundsF.set(bounds);
        if (borderDrawable != null) borderDrawable.setBounds(bounds);
        // Both bitmaps were sized for the old bounds; clearing them makes onDraw create them at w
        // by h.
        cacheBitmap = null;
        maskBitmap = null;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateful border follows the view's pressed and other states.
        if (borderDrawable != null && borderDrawable.isStateful()) borderDrawable.setState(getDrawableState());
        // Redraws so the grey paint appears when a press starts and goes when it ends.
        if (desaturateOnPress) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = bounds.width(), height = bounds.height();
        // Bitmap.createBitmap rejects a zero width or height, so an unsized view draws unmasked.
        if (maskDrawable == null || width == 0 || height == 0) {
            drawPicture(canvas);
            return;
        }
        // Reused across draws; rebuilt only after a size change.
        if (cacheBitmap == null) cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskDrawable.setBounds(bounds);
            maskDrawable.draw(new Canvas(maskBitmap));
        }
        // Cleared each frame, since the cache still holds the previous frame's picture.
        cacheBitmap.eraseColor(0);
        Canvas cache = new Canvas(cacheBitmap);
        cache.drawBitmap(maskBitmap, 0, 0, null);
        // On restore, this layer is composited onto the mask with maskedPaint's SRC_IN mode.
        int layer = cache.saveLayer(boundsF, maskedPaint);
        // The image is drawn into the layer in the cache, not onto the screen.
        super.onDraw(cache);
        cache.restoreToCount(layer);
        // pressedPaint is null unless pressed, so the bitmap is then drawn unchanged.
        canvas.drawBitmap(cacheBitmap, 0, 0, pressedPaint());
        if (borderDrawable != null) borderDrawable.draw(canvas);
    }

    private void drawPicture(Canvas canvas) {
        Paint paint = pressedPaint();
        if (paint == null) {
            super.onDraw(canvas);
        } else {
            int layer = canvas.saveLayer(boundsF, paint);
            super.onDraw(canvas);
            canvas.restoreToCount(layer);
        }
        if (borderDrawable != null) borderDrawable.draw(canvas);
    }

    private Paint pressedPaint() {
        // Returns null unless desaturating and pressed; otherwise builds a new paint on each draw.
        if (!desaturateOnPress || !isPressed()) return null;
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 turns each color into its grey brightness.
        grey.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grey));
        return paint;
    }
}
