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

    // feed: the feed's "published"/"deleted" banner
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

    // shared: the older feed screens fade a banner in and hide it again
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
