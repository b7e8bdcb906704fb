/*
 * Abstract data binding that exposes one FrameLayout from its root view and declares no observable
 * fields; the subclass handles rebinding.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogLivesInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public FragmentDialogLivesInfoBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout) {
    // The 0 means no observable local fields are registered.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
