/*
 * Abstract binding for the finger animation layout, holding the circles FrameLayout and the finger
 * ImageView in final fields. Its constructor takes the root first and the binding component last.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFingerAnimationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout circles;

  @NonNull
  public final ImageView fingerView;

  public ViewFingerAnimationBinding(View _root, FrameLayout circles, ImageView fingerView,
      DataBindingComponent _bindingComponent) {
    // Passes 0 observable fields, so no change listeners are set up.
    super((Object) _bindingComponent, _root, 0);
    this.circles = circles;
    this.fingerView = fingerView;
  }
}
