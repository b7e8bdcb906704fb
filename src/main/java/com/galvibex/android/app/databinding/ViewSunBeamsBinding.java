/*
 * Holds the two image views, bigImage and smallImage, of the view_sun_beams layout. Callers obtain
 * an instance through the static inflate, which inflates that layout and returns the generated
 * subclass that fills both fields.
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

public abstract class ViewSunBeamsBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView smallImage;

  public ViewSunBeamsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView bigImage, ImageView smallImage) {
    // No local fields are registered, as the binding watches no observable data.
    super((Object) _bindingComponent, _root, 0);
    this.bigImage = bigImage;
    this.smallImage = smallImage;
  }

  @NonNull
  public static ViewSunBeamsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater cannot apply the layout params of the layout's top view.
    return ViewDataBinding.<ViewSunBeamsBinding>inflateInternal(inflater, R.layout.view_sun_beams, root, attachToRoot, null);
  }
}
