package com.galvibex.android.app.util;

import android.view.View;

/**
 * Small view animations the older screens share.
 */
public final class ViewAnimations {

    private static final long BRIEF_MS = 2000L;
    private static final long FADE_MS = 300L;

    private ViewAnimations() {
    }

    // The feed's "published"/"deleted" banner
    /** Fades the view in, keeps it shown for two seconds, then fades it out and hides it. */
    public static void showBriefly(final View view) {
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(0).setDuration(FADE_MS).withEndAction(() ->
                view.animate().alpha(0f).setStartDelay(BRIEF_MS).setDuration(FADE_MS)
                        .withEndAction(() -> view.setVisibility(View.GONE)).start()).start();
    }

    // A battle card's description opens to the height measured for it and closes again.
    /** Shows the view and grows its height from 0 to targetHeight over the given time. */
    public static void expand(final View view, long duration, android.view.animation.Animation.AnimationListener listener,
                              final int targetHeight) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        android.view.animation.Animation animation = new android.view.animation.Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1f
                        ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        };
        animation.setDuration(duration);
        if (listener != null) animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Shrinks the view's height to 0 over the given time, then hides it. */
    public static void collapse(final View view, long duration) {
        final int initialHeight = view.getMeasuredHeight();
        android.view.animation.Animation animation = new android.view.animation.Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
                if (interpolatedTime == 1f) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    // The older feed screens fade a banner in and hide it again
    /** Shows the view, fading it in. */
    public static void fadeIn(final View view) {
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(0).setDuration(FADE_MS).start();
    }

    /** Fades the view out, then hides it. */
    public static void hide(final View view) {
        if (view == null) return;
        view.animate().cancel();
        view.animate().alpha(0f).setStartDelay(0).setDuration(FADE_MS)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
