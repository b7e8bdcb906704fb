/*
 * Holds the single FrameLayout named composeView for a bottom sheet layout and passes zero
 * observable local fields to the base binding, keeping no bindable state.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetWithComposeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout composeView;

  public BottomSheetWithComposeBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout composeView) {
    super((Object) bindingComponent, root, 0);
    this.composeView = composeView;
  }
}
