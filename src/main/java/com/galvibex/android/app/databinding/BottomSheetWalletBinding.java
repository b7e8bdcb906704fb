package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the wallet sheet: its outer frame and the container that hosts a fragment.
 */
public abstract class BottomSheetWalletBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The 0 passed up means no observable fields are tracked for this layout.
   */
  public BottomSheetWalletBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout rootView, FrameLayout fragmentContainer) {
    super((Object) bindingComponent, root, 0);
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
}
