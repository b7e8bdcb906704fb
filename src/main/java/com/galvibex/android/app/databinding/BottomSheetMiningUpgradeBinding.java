/*
 * Abstract data binding for the bottom_sheet_mining_upgrade layout, holding final references to an
 * action bar frame, a loading view, a recycler view and a balance bar. Unlike the claim and
 * booster sheets, its inflate takes a parent and an attach flag.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class BottomSheetMiningUpgradeBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final FrameLayout actionBarLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UserBalanceActionBar userBalanceView;

  static {
    DEFAULT_ID = 0;
  }

  public BottomSheetMiningUpgradeBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout actionBarLayout, LoadingView loadingView, RecyclerView recyclerView,
      UserBalanceActionBar userBalanceView) {
    // 0 observable local fields, so the runtime attaches no field listeners.
    super((Object) _bindingComponent, _root, 0);
    this.actionBarLayout = actionBarLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.userBalanceView = userBalanceView;
  }

  @NonNull
  public static BottomSheetMiningUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; with attachToRoot true the root is added to it, and with
    // false the caller adds it later.
    return ViewDataBinding.<BottomSheetMiningUpgradeBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_upgrade, root, attachToRoot, null);
  }
}
