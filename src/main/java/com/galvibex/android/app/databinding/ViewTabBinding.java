/*
 * Exposes a tab's frame and its text view for the view_tab layout, plus a static inflate that
 * returns the generated binding for that layout.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTabBinding extends ViewDataBinding {

  public static final int noFlags = 0;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TextView text;

  /**
   * In the subclass, tabContainer is the layout's root frame taken from slot 0, and text comes
   * from slot 1.
   */
  public ViewTabBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout tabContainer, TextView text) {
    // No observed fields.
    super((Object) _bindingComponent, _root, 0);
    this.tabContainer = tabContainer;
    this.text = text;
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewTabBinding>inflateInternal(inflater, com.galvibex.android.app.R.layout.view_tab, root, attachToRoot, null);
  }
}
