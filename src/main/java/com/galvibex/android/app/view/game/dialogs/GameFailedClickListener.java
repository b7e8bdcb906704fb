/*
 * Click listener that sends a retry click to one of two static handlers, passing the shared
 * GameLiveData and the clicked view. The kind given at construction picks the handler.
 */
package com.galvibex.android.app.view.game.dialogs;

import android.view.View;

import com.galvibex.android.app.utility.game.GameLiveData;
import com.galvibex.android.app.view.game.game_dialog.DownloadingGameFailedDialogView;

public final class GameFailedClickListener implements View.OnClickListener {
    public final int kind;
    public final GameLiveData gameLiveData;

    public GameFailedClickListener(GameLiveData gameLiveData, int i) {
        this.kind = i;
        this.gameLiveData = gameLiveData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to the fragment's retry handler. Every other value, such as 1, goes to the
        // dialog view's handler.
        switch (this.kind) {
            case 0:
                DownloadingGameFailedDialogFragment.onRetryClick(this.gameLiveData, view);
                return;
            default:
                DownloadingGameFailedDialogView.onRetryClick(this.gameLiveData, view);
                return;
        }
    }
}
