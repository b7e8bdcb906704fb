/*
 * Holds typed references to the six views of the game's bottom-dialog layout: a failed-download
 * view, a cover image, a Compose host, a next-mission loading view, a no-internet view and an
 * overlay image. The static inflate method inflates layout_game_bottom_dialogs and returns the
 * binding the library builds for it. The constructor only stores the views it is given, each once.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.game.game_dialog.DownloadingGameFailedDialogView;
import com.galvibex.android.app.view.game.game_dialog.LoadingNextMissionGameDialogView;
import com.galvibex.android.app.view.game.game_dialog.NoInternetGameDialogView;

public abstract class LayoutGameBottomDialogsBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked, matching the 0 passed to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final DownloadingGameFailedDialogView downloadingGameFailedView;
    @NonNull
    public final ImageView gameCoverView;
    @NonNull
    public final ComposeView loadingComposeView;
    @NonNull
    public final LoadingNextMissionGameDialogView loadingNextMissionGameView;
    @NonNull
    public final NoInternetGameDialogView noInternetGameView;
    @NonNull
    public final ImageView overlayLayout;
    public LayoutGameBottomDialogsBinding(DataBindingComponent bindingComponent, View root
        , DownloadingGameFailedDialogView downloadingGameFailedView, ImageView gameCoverView, ComposeView loadingComposeView,
        LoadingNextMissionGameDialogView loadingNextMissionGameView, NoInternetGameDialogView noInternetGameView,
        ImageView overlayLayout) {
        // The cast to Object picks the base constructor that takes an untyped component, and 0 is
        // the count of observed fields.
        super((Object) bindingComponent, root, 0);
        this.downloadingGameFailedView = downloadingGameFailedView;
        this.gameCoverView = gameCoverView;
        this.loadingComposeView = loadingComposeView;
        this.loadingNextMissionGameView = loadingNextMissionGameView;
        this.noInternetGameView = noInternetGameView;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    public static LayoutGameBottomDialogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutGameBottomDialogsBinding>inflateInternal(inflater, R.layout.layout_game_bottom_dialogs, root, attachToRoot, null);
    }
}
