/*
 * Routes a click from a game toolbar or mission dialog to one of seven static handlers, all of
 * which take a GameController and the clicked View. The selector fixed at construction picks the
 * handler, so one class serves pause, start-mission, no-internet game-over and the default and
 * gameplay toolbar buttons.
 */
package com.galvibex.android.app.view.game;

import android.view.View;

import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.view.game.dialogs.StartMissionDialogFragment;
import com.galvibex.android.app.view.game.game_dialog.GameOverNoInternetGameDialogView;
import com.galvibex.android.app.view.game.game_toolbar.DefaultGameToolbarView;
import com.galvibex.android.app.view.game.game_toolbar.GameplayGameToolbarView;

public final class GameToolbarClickListener implements View.OnClickListener {
    // Selects which click handler this instance invokes.
    public final int kind;
    /**
     * Shared by every click on this listener and handed, unchanged, to whichever handler kind
     * selects.
     */
    public final GameController gameController;

    public GameToolbarClickListener(GameController gameController, int i) {
        this.kind = i;
        this.gameController = gameController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 3 and 4 both target DefaultGameToolbarView, and kinds 5 and above both target
        // GameplayGameToolbarView. For each pair, the lower value calls the button handler and the
        // higher calls the action handler, so swapping the numbers swaps which method a button
        // triggers.
        switch (this.kind) {
            case 0:
                Match3GameToolbarView.onPauseClick(this.gameController, view);
                return;
            case 1:
                StartMissionDialogFragment.onGameControllerButtonClick(this.gameController, view);
                return;
            case 2:
                GameOverNoInternetGameDialogView.onGameControllerButtonClick(this.gameController, view);
                return;
            case 3:
                DefaultGameToolbarView.onGameControllerButtonClick(this.gameController, view);
                return;
            case 4:
                DefaultGameToolbarView.onGameControllerActionClick(this.gameController, view);
                return;
            case 5:
                GameplayGameToolbarView.onGameControllerButtonClick(this.gameController, view);
                return;
            default:
                GameplayGameToolbarView.onGameControllerActionClick(this.gameController, view);
                return;
        }
    }
}
