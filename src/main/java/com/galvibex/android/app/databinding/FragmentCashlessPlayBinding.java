/*
 * Exposes the cashless play screen's views: three ComposeView hosts, a loading FrameLayout and the
 * balance action bar. It also declares the hosting fragment as a bindable variable. inflate
 * delegates to the data binding library, which creates the concrete subclass and passes the views
 * in.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.CashLessPlayFragment;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class FragmentCashlessPlayBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ComposeView actionPanelComposeView;

  @NonNull
  public final ComposeView playButtonComposeView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ComposeView dailyPacksComposeView;

  @NonNull
  public final UserBalanceActionBar userBalanceView;

  /**
   * The fragment that layout expressions read. The concrete binding writes it when setVariable
   * receives its id.
   */
  @Bindable
  public CashLessPlayFragment fragment;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentCashlessPlayBinding(DataBindingComponent bindingComponent, View root,
      ComposeView actionPanelComposeView, ComposeView playButtonComposeView,
      FrameLayout loadingView, ComposeView dailyPacksComposeView, UserBalanceActionBar userBalanceView) {
    // Zero observable local fields: only setting the fragment variable can mark the binding dirty.
    super((Object) bindingComponent, root, 0);
    this.actionPanelComposeView = actionPanelComposeView;
    this.playButtonComposeView = playButtonComposeView;
    this.loadingView = loadingView;
    this.dailyPacksComposeView = dailyPacksComposeView;
    this.userBalanceView = userBalanceView;
  }

  @NonNull
  public static FragmentCashlessPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<FragmentCashlessPlayBinding>inflateInternal(inflater, R.layout.fragment_cashless_play, root, attachToRoot, null);
  }
}
