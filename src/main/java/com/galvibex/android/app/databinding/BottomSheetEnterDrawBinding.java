package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Only the root FrameLayout is exposed. The layout's other views are reached through it.
 */
public abstract class BottomSheetEnterDrawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public BottomSheetEnterDrawBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout) {
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
