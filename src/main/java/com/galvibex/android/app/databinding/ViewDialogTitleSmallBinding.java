package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This binding exposes only the title text view.
 */
public abstract class ViewDialogTitleSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitleText;

  public ViewDialogTitleSmallBinding(DataBindingComponent _bindingComponent, View _root,
      TextView dialogTitleText) {
    // 0 observable local fields are tracked.
    super((Object) _bindingComponent, _root, 0);
    this.dialogTitleText = dialogTitleText;
  }
}
