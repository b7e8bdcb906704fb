/*
 * Gives callers the big and small image views of the view_sun_beams2 layout. The static inflate
 * has the data-binding library inflate that layout and return its generated subclass, which
 * supplies both views.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class ViewSunBeams2Binding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView smallImage;

  public ViewSunBeams2Binding(DataBindingComponent _bindingComponent, View _root,
      ImageView bigImage, ImageView smallImage) {
    // The base is given zero local fields, since nothing observable is bound.
    super((Object) _bindingComponent, _root, 0);
    this.bigImage = bigImage;
    this.smallImage = smallImage;
  }

  @NonNull
  public static ViewSunBeams2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with a null root, LayoutInflater
    // does not apply the layout params of the layout's top view.
    return ViewDataBinding.<ViewSunBeams2Binding>inflateInternal(inflater, R.layout.view_sun_beams2, root, attachToRoot, null);
  }
}
