/*
 * Handles a sign post button click by mapping the sign post type to a branch and calling one
 * method of the optional callback. Variant 0 sends the mission, new-game mini mission and
 * standalone game over types to playNextMission, and all other types to openFeature. Every other
 * variant closes the dialog, changes the game or opens the feature for those three types, and
 * plays the next mission for all other types. A null callback makes the click do nothing, and
 * Unit.INSTANCE is returned either way.
 */
package com.galvibex.android.app.compose.view.signpost;

import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Dispatches a sign post button click to the callback depending on the sign post type. */
public final class SignPostActionHandler implements Function0 {
    public final int variant;
    public final HomeActivity.SignPostType signPostType;
    public final Callback callback;
    public final NewGame newGame;

    public SignPostActionHandler(HomeActivity.SignPostType signPostType, Callback callback, NewGame newGame, int variant) {
        this.variant = variant;
        this.signPostType = signPostType;
        this.callback = callback;
        this.newGame = newGame;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping uses reference comparisons, so a null signPostType maps to 0 without
        // throwing, and in variant 0 openFeature then receives null.
        HomeActivity.SignPostType signPostType = this.signPostType;
        // The mission, the new-game mini mission and the standalone game over (2, 12 and 13) are
        // handled apart from the rest.
        int mapped = signPostType == HomeActivity.SignPostType.MISSION ? 2
                : signPostType == HomeActivity.SignPostType.MINI_MISSION_NEW_GAME ? 12
                : signPostType == HomeActivity.SignPostType.STANDALONE_GAME_OVER ? 13 : 0;
        Callback callback = this.callback;
        switch (this.variant) {
            case 0:
                switch (mapped) {
                    case 2:
                        if (callback != null) {
                            callback.playNextMission(this.newGame);
                        }
                        break;
                    case 12:
                        if (callback != null) {
                            callback.playNextMission(this.newGame);
                        }
                        break;
                    // In this variant all three named types get the same playNextMission call;
                    // only the fallback differs.
                    case 13:
                        if (callback != null) {
                            callback.playNextMission(this.newGame);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.openFeature(signPostType);
                        }
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (mapped) {
                    case 2:
                        if (callback != null) {
                            callback.onSignPostDialogClosed();
                        }
                        break;
                    case 12:
                        if (callback != null) {
                            callback.changeGame();
                        }
                        break;
                    // In this variant STANDALONE_GAME_OVER opens the feature, while types outside
                    // the three play the next mission with newGame, the reverse of variant 0.
                    case 13:
                        if (callback != null) {
                            callback.openFeature(signPostType);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.playNextMission(this.newGame);
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
