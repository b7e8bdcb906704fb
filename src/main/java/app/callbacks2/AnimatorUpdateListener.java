/*
 * Bridges ValueAnimator frame updates to d1_2. On each animation tick, the stored s8 target, the
 * view and the animator go to one of two d1_2 static methods, chosen by caseIndex when the
 * listener is built.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.d1_2;
import com.inmobi.media.s8;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final s8 target;
    public final View view;

    public AnimatorUpdateListener(s8 target, View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Only caseIndex 0 picks d1_2.b; any other value, such as 1 or -1, falls through to d1_2.a
        // with the same three arguments.
        switch (caseIndex) {
            case 0:
                d1_2.b(target, view, animator);
                return;
            default:
                d1_2.a(target, view, animator);
                return;
        }
    }
}
