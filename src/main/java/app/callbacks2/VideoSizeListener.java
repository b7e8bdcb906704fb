/*
 * Forwards MediaPlayer video size changes, with the player and the new width and height, to either
 * B7.a or v9.c according to caseIndex.
 */
package app.callbacks2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B7;
import com.inmobi.media.v9;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int caseIndex;
    public final View view;

    public VideoSizeListener(View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // view is cast per case, so it must be a B7 when caseIndex is 0 and a v9 otherwise, or
        // each callback throws ClassCastException.
        switch (caseIndex) {
            case 0:
                B7.a((B7) view, mediaPlayer, width, height);
                return;
            default:
                v9.c((v9) view, mediaPlayer, width, height);
                return;
        }
    }
}
