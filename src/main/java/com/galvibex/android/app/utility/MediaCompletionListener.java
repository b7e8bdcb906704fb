/*
 * Completion callback for a media player that chooses its action by a code given at construction,
 * casting the stored target to the type that action needs.
 */
package com.galvibex.android.app.utility;

import android.media.MediaPlayer;

import com.inmobi.media.v9;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final Object target;

    public MediaCompletionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.action) {
            // Code 0 releases the player stored as the target, which need not be the player passed
            // to this callback; a target of another type throws ClassCastException on completion.
            case 0:
                ((MediaPlayer) this.target).release();
                return;
            // Any other code passes the target, cast to v9, together with the finished player to
            // v9.a.
            default:
                v9.a((v9) this.target, mediaPlayer);
                return;
        }
    }
}
