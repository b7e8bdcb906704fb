/*
 * Base binding for a bought shop-item row. It holds typed references to five views and a bindable
 * mBoundView, which the implementation fills through setVariable; the constructor only stores the
 * views it is given.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.button.ButtonBackgroundView;

public abstract class LayoutItemInShopBoughtRowBinding extends ViewDataBinding {
  @NonNull
  public final ButtonBackgroundView backgroundLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView timer;

  @Bindable
  public View mBoundView;

  public LayoutItemInShopBoughtRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView image, TextView name, CardView rootLayout, TextView timer,
      ButtonBackgroundView backgroundLayout) {
    // Zero local fields means no data object is observed, which matches onFieldChange returning
    // false in the implementation.
    super((Object) _bindingComponent, _root, 0);
    this.image = image;
    this.name = name;
    this.rootLayout = rootLayout;
    this.timer = timer;
    this.backgroundLayout = backgroundLayout;
  }
}
