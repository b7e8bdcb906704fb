/*
 * Routes a click from a game dialog or toolbar button to one of six static handlers, all of which
 * take a ScreenControllerInterface and the clicked View. The int given to the constructor is
 * stored as kind and picks the handler on every click, so one class can serve share, close,
 * no-internet, new-missions and default toolbar buttons. The controller is captured once and
 * passed unchanged to the chosen handler, along with the View from the click.
 */
package com.galvibex.android.app.view.game;

import android.view.View;

import com.galvibex.android.app.utility.game.ScreenControllerInterface;
import com.galvibex.android.app.view.game.dialogs.NoInternetGameFailedDialogFragment;
import com.galvibex.android.app.view.game.game_dialog.GetNewMissionsGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.NoInternetGameDialogView;
import com.galvibex.android.app.view.game.game_toolbar.DefaultGameToolbarView;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which click handler this instance invokes.
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever handler kind selects, and the same
     * instance is reused for every click.
     */
    public final ScreenControllerInterface screenController;

    public DialogClickListener(ScreenControllerInterface screenControllerInterface, int i) {
        this.kind = i;
        this.screenController = screenControllerInterface;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind is final, so an instance always routes to the same handler. Values 0 to 4 are
        // matched explicitly, and every other value, such as 5 or -1, goes to the default toolbar
        // handler.
        switch (this.kind) {
            case 0:
                Match3GameToolbarView.onShareClick(this.screenController, view);
                return;
            case 1:
                Match3GameToolbarView.closeGameClick(this.screenController, view);
                return;
            case 2:
                NoInternetGameFailedDialogFragment.onScreenControllerButtonClick(this.screenController, view);
                return;
            case 3:
                GetNewMissionsGameDialogView.onScreenControllerButtonClick(this.screenController, view);
                return;
            case 4:
                NoInternetGameDialogView.onScreenControllerButtonClick(this.screenController, view);
                return;
            default:
                DefaultGameToolbarView.onScreenControllerButtonClick(this.screenController, view);
                return;
        }
    }
}
