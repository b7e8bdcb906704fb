/*
 * Holds typed references to the game screen's views and nothing more. The constructor only stores
 * the views it is given and declares no observable fields. The class declares no bindable
 * variables and no inflate methods, so instances come from a concrete subclass that supplies the
 * views.
 */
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
 * Typed references to the game screen views: the game web view, three Compose hosts (top, the
 * progress overlay and the ad banner), overlay and dialog layers, toolbar, countdown and the score
 * messages list. No variables are bound.
 */
public abstract class FragmentNewGameBinding extends ViewDataBinding {

    @NonNull
    public final GameCountDownView timerLayout;
    @NonNull
    public final ComposeView topCompose;
    @NonNull
    public final GameOverlayLayout gameOverlayLayout;
    @NonNull
    public final GameWebView webView;
    @NonNull
    public final RecyclerView scoreMessages;
    @NonNull
    public final NewGameToolbarView toolbar;
    @NonNull
    public final GameBottomDialogsView bottomDialogs;
    @NonNull
    public final ComposeView adBannerCompose;
    @NonNull
    public final GameDialogsView popups;
    @NonNull
    public final ComposeView compose;

    /**
     * Parameter order differs from field order, for example topCompose first and webView last, and
     * callers must follow this order.
     */
    public FragmentNewGameBinding(DataBindingComponent _bindingComponent, View _root, ComposeView topCompose, GameBottomDialogsView bottomDialogs, GameCountDownView timerLayout, GameDialogsView popups, GameOverlayLayout gameOverlayLayout, NewGameToolbarView toolbar, ComposeView compose, RecyclerView scoreMessages, ComposeView adBannerCompose, GameWebView webView) {
        // 0 observable fields for the base class to track.
        super((Object) _bindingComponent, _root, 0);
        this.topCompose = topCompose;
        this.bottomDialogs = bottomDialogs;
        this.timerLayout = timerLayout;
        this.popups = popups;
        this.gameOverlayLayout = gameOverlayLayout;
        this.toolbar = toolbar;
        this.compose = compose;
        this.scoreMessages = scoreMessages;
        this.adBannerCompose = adBannerCompose;
        this.webView = webView;
    }
}
