/*
 * Abstract binding for the small dialog title layout, holding only the title TextView in a final
 * field set by the constructor. The static inflate inflates R.layout.view_dialog_title_small
 * through the data binding library and returns the binding created for that layout.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class ViewDialogTitleSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitleText;

  public ViewDialogTitleSmallBinding(DataBindingComponent _bindingComponent, View _root,
      TextView dialogTitleText) {
    // Passes 0 observable fields, so the base never registers change listeners.
    super((Object) _bindingComponent, _root, 0);
    this.dialogTitleText = dialogTitleText;
  }

  @NonNull
  public static ViewDialogTitleSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // No binding component is passed; attachToRoot decides whether the inflated view is added to
    // root or only uses its layout parameters.
    return ViewDataBinding.<ViewDialogTitleSmallBinding>inflateInternal(inflater, R.layout.view_dialog_title_small, root, attachToRoot,
        null);
  }
}
