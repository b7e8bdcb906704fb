/*
 * Animator update callback that forwards each frame to one of five handlers chosen by an action
 * code given at construction. The stored target is cast to the type the chosen handler expects, so
 * the code and target must match or the first frame throws ClassCastException.
 */
package com.galvibex.android.app.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

import io.bidmachine.rendering.internal.y;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final Object target;

    public AnimationUpdateListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            // Code 0 drives LuckyMultiplierView's slide update with the current animator.
            case 0:
                LuckyMultiplierView.onSlideUpdate((LuckyMultiplierView) this.target, valueAnimator);
                return;
            // Codes 1 to 3 pass the target to handlers in the Material components library together
            // with the animator.
            case 1:
                MaterialMainContainerBackHelper.b((ClippableRoundedCornerLayout) this.target, valueAnimator);
                return;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) this.target, valueAnimator);
                return;
            case 3:
                DeterminateDrawable.b((DeterminateDrawable) this.target, valueAnimator);
                return;
            // Any code above 3, or a negative one, treats the target as a Drawable.
            default:
                y.b((Drawable) this.target, valueAnimator);
                return;
        }
    }
}
