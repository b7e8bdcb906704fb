/*
 * Base binding for the match-3 game overlay layout, giving typed access to its eight views. These
 * are two Compose hosts, four dialog types for paused, download-failed, game-over-failed and
 * no-internet states, a success FrameLayout and an overlay image. The constructor only stores the
 * views it is handed. The class declares no bindable variables and passes zero observable fields
 * to ViewDataBinding.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.game.dialogs.DownloadingGameFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.GameOverFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.NoInternetGameFailedDialogFragment;
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment;

public abstract class LayoutMatch3GameDialogsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The implementation casts this from a slot that mapBindings fills from the view tree, so these
   * dialog types sit in the layout as views.
   */
  @NonNull
  public final DownloadingGameFailedDialogFragment downloadingGameFailedView;

  @NonNull
  public final GameOverFailedDialogFragment gameOverFailedView;

  @NonNull
  public final FrameLayout gameOverSuccessLayout;

  @NonNull
  public final ComposeView loadingComposeView;

  @NonNull
  public final NoInternetGameFailedDialogFragment noInternetGameView;

  @NonNull
  public final ImageView overlayLayout;

  @NonNull
  public final PausedDialogFragment pausedGameView;

  public LayoutMatch3GameDialogsBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView,
      DownloadingGameFailedDialogFragment downloadingGameFailedView,
      GameOverFailedDialogFragment gameOverFailedView, FrameLayout gameOverSuccessLayout,
      ComposeView loadingComposeView, NoInternetGameFailedDialogFragment noInternetGameView,
      ImageView overlayLayout, PausedDialogFragment pausedGameView) {
    // Zero local fields: no observable object is tracked, so nothing here triggers a rebind on
    // data changes.
    super((Object) _bindingComponent, _root, 0);
    this.composeView = composeView;
    this.downloadingGameFailedView = downloadingGameFailedView;
    this.gameOverFailedView = gameOverFailedView;
    this.gameOverSuccessLayout = gameOverSuccessLayout;
    this.loadingComposeView = loadingComposeView;
    this.noInternetGameView = noInternetGameView;
    this.overlayLayout = overlayLayout;
    this.pausedGameView = pausedGameView;
  }


  public static final int defaultValue = 0;
}
