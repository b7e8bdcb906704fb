/*
 * Holds the two FrameLayouts of the bottom_sheet_wallet layout: the sheet's root and a container
 * that holds other content. inflate delegates to the data binding library, which builds the
 * concrete subclass and passes both views to the constructor. No variables are declared.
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

import com.galvibex.android.app.R;

public abstract class BottomSheetWalletBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public BottomSheetWalletBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout rootView, FrameLayout fragmentContainer) {
    // The 0 means the base class tracks no observable local fields.
    super((Object) bindingComponent, root, 0);
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static BottomSheetWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetWalletBinding>inflateInternal(inflater, R.layout.bottom_sheet_wallet, root, attachToRoot, null);
  }
}
