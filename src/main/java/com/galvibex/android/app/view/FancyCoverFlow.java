package com.galvibex.android.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow carousel (the sign-up avatar picker, the battle places): a {@link Gallery} whose items fade and shrink
 * with their distance from the centre. {@link #setActionDistance} is the distance (px) at which an item reaches the
 * unselected alpha and scale; {@link Integer#MAX_VALUE} (what the callers set) leaves every item as it is.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private float unselectedAlpha = 0.3f;
    private float unselectedScale = 0.75f;
    private int actionDistance = Integer.MAX_VALUE;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
        invalidate();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        float effect = actionDistance == Integer.MAX_VALUE ? 0f
                : Math.min(1f, Math.abs(childCenter - center) / (float) Math.max(1, actionDistance));
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - effect * (1f - unselectedAlpha));
        float scale = 1f - effect * (1f - unselectedScale);
        Matrix matrix = t.getMatrix();
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }
}
