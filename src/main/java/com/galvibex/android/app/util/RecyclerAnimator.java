package com.galvibex.android.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Brings a list into view: it is made visible and slides up a quarter of its height while fading in, over the
 * given time; {@link #animateInWithCallback} then tells the caller it has finished.
 */
public final class RecyclerAnimator {

    public interface AnimationCallback {
        void onAnimationFinished();
    }

    private RecyclerAnimator() {}

    public static void animateIn(View list, long duration) {
        animateInWithCallback(list, duration, null);
    }

    public static void animateInWithCallback(View list, long duration, final AnimationCallback callback) {
        list.setVisibility(View.VISIBLE);
        list.setAlpha(0f);
        list.setTranslationY(list.getHeight() / 4f);
        list.animate().alpha(1f).translationY(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationFinished();
                }
            }
        }).start();
    }
}
