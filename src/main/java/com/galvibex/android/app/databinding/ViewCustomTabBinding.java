/*
 * Abstract holder for the eight views of one custom tab, exposed as final public fields for
 * callers to style and wire up. A subclass supplies the views through the public constructor,
 * which copies each argument into the field of the same name.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_custom_tab, one item of the Home tab bar. Fields are named after the layout's
 * ids and take the constructor's arguments in that (alphabetical) order.
 */
public abstract class ViewCustomTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final FrameLayout clickableArea;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final ImageView selectedTabGlow;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final ImageView tabSelector;

  public ViewCustomTabBinding(DataBindingComponent _bindingComponent, View _root, ImageView badge,
      FrameLayout clickableArea, ImageView lockIcon, TextView lockedText, ImageView selectedTabGlow,
      ImageView tabImage, TextView tabName, ImageView tabSelector) {
    // The 0 tells ViewDataBinding there are no observable local fields, so it keeps no listeners
    // for them.
    super((Object) _bindingComponent, _root, 0);
    this.badge = badge;
    this.clickableArea = clickableArea;
    this.lockIcon = lockIcon;
    this.lockedText = lockedText;
    this.selectedTabGlow = selectedTabGlow;
    this.tabImage = tabImage;
    this.tabName = tabName;
    this.tabSelector = tabSelector;
  }
}
