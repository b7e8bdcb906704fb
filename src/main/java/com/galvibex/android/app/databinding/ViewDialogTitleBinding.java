/*
 * Abstract binding for the dialog title layout, holding a background ImageView and the title
 * TextView in final fields set once by the constructor. The static inflate inflates
 * R.layout.view_dialog_title through the data binding library and returns the binding it creates
 * for that layout, typed as this class.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class ViewDialogTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView dialogTitleText;

  public ViewDialogTitleBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView backgroundImage, TextView dialogTitleText) {
    // Declares 0 observable fields, so no data change listeners are set up.
    super((Object) _bindingComponent, _root, 0);
    this.backgroundImage = backgroundImage;
    this.dialogTitleText = dialogTitleText;
  }

  @NonNull
  public static ViewDialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view is returned detached and root only supplies layout
    // parameters; no binding component is passed.
    return ViewDataBinding.<ViewDialogTitleBinding>inflateInternal(inflater, R.layout.view_dialog_title, root, attachToRoot,
        null);
  }
}
