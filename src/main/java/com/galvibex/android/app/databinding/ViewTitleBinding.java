/*
 * Holds the title text view of a layout. The generated subclass finds it by id and passes it here,
 * and the base class is told to watch no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTitleBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final TextView title;

  public ViewTitleBinding(DataBindingComponent _bindingComponent, View _root,
      TextView title) {
    super((Object) _bindingComponent, _root, 0);
    this.title = title;
  }
}
