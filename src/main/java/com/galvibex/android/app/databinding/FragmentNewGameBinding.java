package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.view.game.GameBottomDialogsView;
import com.galvibex.android.app.view.game.GameCountDownView;
import com.galvibex.android.app.view.game.GameDialogsView;
import com.galvibex.android.app.view.game.dialogs.GameOverlayLayout;
import com.galvibex.android.app.view.game.game_toolbar.NewGameToolbarView;
import com.galvibex.gamewebview.GameWebView;

/**
 * Typed references to the game screen views: the game web view, three Compose hosts, overlay and
 * dialog layers, toolbar, countdown and games list. No variables are bound.
 */
public abstract class FragmentNewGameBinding extends ViewDataBinding {

    @NonNull
    public final GameCountDownView countDown;
    @NonNull
    public final ComposeView topCompose;
    @NonNull
    public final GameOverlayLayout overlay;
    @NonNull
    public final GameWebView gameWebView;
    @NonNull
    public final RecyclerView gamesList;
    @NonNull
    public final NewGameToolbarView toolbar;
    @NonNull
    public final GameBottomDialogsView bottomDialogs;
    @NonNull
    public final ComposeView bottomCompose;
    @NonNull
    public final GameDialogsView dialogs;
    @NonNull
    public final ComposeView middleCompose;

    public FragmentNewGameBinding(DataBindingComponent _bindingComponent, View _root, ComposeView topCompose, GameBottomDialogsView bottomDialogs, GameCountDownView countDown, GameDialogsView dialogs, GameOverlayLayout overlay, NewGameToolbarView toolbar, ComposeView middleCompose, RecyclerView gamesList, ComposeView bottomCompose, GameWebView gameWebView) {
        // Zero observable fields are tracked. Because the fields are final, these references stay
        // fixed for the binding's lifetime.
        super((Object) _bindingComponent, _root, 0);
        this.topCompose = topCompose;
        this.bottomDialogs = bottomDialogs;
        this.countDown = countDown;
        this.dialogs = dialogs;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.middleCompose = middleCompose;
        this.gamesList = gamesList;
        this.bottomCompose = bottomCompose;
        this.gameWebView = gameWebView;
    }
}
