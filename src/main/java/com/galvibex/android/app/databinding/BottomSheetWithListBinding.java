/*
 * Exposes three views of the bottom_sheet_with_list layout: the root FrameLayout, a RecyclerView
 * list and a UserBalanceActionBar. inflate delegates to the data binding library, which builds the
 * concrete subclass and passes the views to the constructor. No variables are declared.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;

public abstract class BottomSheetWithListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout view;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final UserBalanceActionBar userBalanceView;

  static {
    DEFAULT_VALUE = 0;
  }

  public BottomSheetWithListBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout view, RecyclerView list, UserBalanceActionBar userBalanceView) {
    super((Object) bindingComponent, root, 0);
    this.view = view;
    this.list = list;
    this.userBalanceView = userBalanceView;
  }

  @NonNull
  public static BottomSheetWithListBinding inflate(@NonNull LayoutInflater inflater) {
    // The sheet is inflated with no parent and is not attached, so the caller must add the
    // returned root to a container itself.
    return ViewDataBinding.<BottomSheetWithListBinding>inflateInternal(inflater, R.layout.bottom_sheet_with_list, null, false, null);
  }
}
