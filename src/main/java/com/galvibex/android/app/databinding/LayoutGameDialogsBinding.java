/*
 * Holds the game's four dialog views: extra reward unlocked, game-over loading, game-over no
 * internet and get new missions. It passes the component and the root to ViewDataBinding with no
 * observed fields. The class has no inflate method; only the constructor sets the fields, each
 * once.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.game.game_dialog.ExtraRewardUnlockedDialogView;
import com.galvibex.android.app.view.game.game_dialog.GameOverLoadingGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.GameOverNoInternetGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.GetNewMissionsGameDialogView;

public abstract class LayoutGameDialogsBinding extends ViewDataBinding {
    /**
     * Zero observable fields, the same 0 passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ExtraRewardUnlockedDialogView extraRewardUnlockedDialogView;
    @NonNull
    public final GameOverLoadingGameDialogView gameOverLoadingDialogView;
    @NonNull
    public final GameOverNoInternetGameDialogView gameOverNoInternetDialogView;
    @NonNull
    public final GetNewMissionsGameDialogView getNewMissionsGameView;
    public LayoutGameDialogsBinding(DataBindingComponent bindingComponent, View root
        , ExtraRewardUnlockedDialogView extraRewardUnlockedDialogView, GameOverLoadingGameDialogView gameOverLoadingDialogView,
        GameOverNoInternetGameDialogView gameOverNoInternetDialogView,
        GetNewMissionsGameDialogView getNewMissionsGameView) {
        // The cast to Object picks the base constructor that takes an untyped component.
        super((Object) bindingComponent, root, 0);
        this.extraRewardUnlockedDialogView = extraRewardUnlockedDialogView;
        this.gameOverLoadingDialogView = gameOverLoadingDialogView;
        this.gameOverNoInternetDialogView = gameOverNoInternetDialogView;
        this.getNewMissionsGameView = getNewMissionsGameView;
    }
}
