/*
 * Shows a still drawable while idle and loads its Lottie animation by name each time it plays. The
 * default drawable, the active drawable and the animation name come from the LottieView styleable
 * attributes. The default drawable is shown as soon as the view is built.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;

public final class LottieView extends LottieAnimationView {

    private Drawable mDefaultDrawable;
    private Drawable mActiveDrawable;
    private String mAnimationName;

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LottieView);
        if (ta != null) {
            // Attributes are read by their index in the styleable.
            mDefaultDrawable = ta.getDrawable(2);
            mActiveDrawable = ta.getDrawable(0);
            mAnimationName = ta.getString(1);
            ta.recycle();
        }

        setToDefault();
    }

    @Override
    public void playAnimation() {
        // An unset or empty name fails at once, before anything is loaded or played.
        if (mAnimationName == null || mAnimationName.length() == 0) {
            throw new RuntimeException("You didn't specify animation name. Please check it out");
        }

        setWeakAnimation(mAnimationName);
        super.playAnimation();
    }

    private void setWeakAnimation(String animationName) {
        // Lottie keeps the loaded composition in its own cache.
        this.setAnimation(animationName);
    }

    public final void setToDefault() {
        // Skipped while animating, so a still image never replaces a running animation.
        if (mDefaultDrawable != null && !isAnimating()) {
            setImageDrawable(mDefaultDrawable);
        }
    }

    public final void setToActive() {
        if (mActiveDrawable != null && !isAnimating()) {
            setImageDrawable(mActiveDrawable);
        }
    }
}
