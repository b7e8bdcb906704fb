/*
 * Gives subclasses a touch handler for a play control that animates on press and release and
 * treats a quick tap as a click. A subclass passes its button to setPlayButtonListener and
 * implements onPlayButtonClick, which the handler calls on a quick release. The time of the last
 * press is kept in one field per instance, so every target wired on the same object shares it.
 */
package com.galvibex.android.app.model.section;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

/**
 * Base for items with a play button; a short press counts as a click.
 */
public abstract class FeedPlayItem {

    private static final String TAG = AppUtils.getClassTag(FeedPlayItem.class);

    /**
     * Longest press, in milliseconds, that still counts as a click; the comparison is inclusive,
     * so exactly 200 ms clicks.
     */
    private static final long CLICK_ACTION_DIFFERENCE = 200l;

    private long mDownEventTime;

    protected final void setPlayButtonListener(View target) {

        if (target != null) {
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true for the down event keeps the following up and cancel events
                    // coming to this listener; other actions fall to default and return false, so
                    // the view's own touch handling runs for them.
                    boolean handled = true;

                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            target.setPressed(true);
                            AppUtils.animatePress(target, R.anim.anim_feed_btn_play_on_press, new OvershootInterpolator());
                            mDownEventTime = System.currentTimeMillis();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            target.setPressed(false);
                            // Example: down at 1000 ms and up at 1150 ms gives 150, a click; up at
                            // 1300 ms gives 300, so there is no click and only the release
                            // animation runs, through animatePress.
                            long difference = System.currentTimeMillis() - mDownEventTime;
                            Logger.debug(TAG, "Press difference is " + difference + " ms");
                            if (difference <= CLICK_ACTION_DIFFERENCE) {
                                AppUtils.animateRelease(target, R.anim.anim_feed_btn_play_on_release, new OvershootInterpolator());
                                onPlayButtonClick();
                            } else {
                                AppUtils.animatePress(target, R.anim.anim_feed_btn_play_on_release, new OvershootInterpolator());
                            }
                            break;
                        }
                        // A cancelled gesture, such as one taken over by a scrolling parent,
                        // restores the unpressed look without calling onPlayButtonClick.
                        case MotionEvent.ACTION_CANCEL: {
                            target.setPressed(false);
                            AppUtils.animateRelease(target, R.anim.anim_feed_btn_play_on_release, new OvershootInterpolator());
                            break;
                        }
                        default:
                            handled = false;
                            break;
                    }

                    return handled;
                }
            });
        }
    }

    /**
     * Called from onTouch on the UI thread, after the release animation has been started.
     */
    protected abstract void onPlayButtonClick();

}
